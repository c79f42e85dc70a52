/*
 * Lists the saved pages from FavouriteDatabase in a vertical RecyclerView. LoadPagesTask reads the
 * list in the background into the shared pages field; then, on the main thread, it installs a
 * fresh PageAdapter over that list. onPreExecute shows the progress indicator and creates an empty
 * adapter, so onPostExecute always has an adapter to notify. A load starts from onCreateView, from
 * onResume and each time the tab becomes visible, while scrolling hides and shows the main
 * fragment's static floating button.
 */
package com.elrevio.markazulquran.books.hafeziquran.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.adapter.PageAdapter;
import com.elrevio.markazulquran.books.hafeziquran.database.FavouriteDatabase;
import com.elrevio.markazulquran.books.hafeziquran.model.PageInfo;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

public class HafeziPageListFragment extends Fragment {

    private RecyclerView recyclerView;
    private PageAdapter adapter;
    private CircularProgressIndicator progressIndicator;

    private List<PageInfo> pages;


    public static HafeziPageListFragment newInstance() {
        return new HafeziPageListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_common);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);

        // A load starts at view creation, and onResume starts another one shortly after.
        new LoadPagesTask().execute();

        return rootView;
    }

    /**
     * ViewPager's fragment adapters call this when the tab becomes the selected page, so the
     * favourites are reloaded each time the user switches to this tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new LoadPagesTask().execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadPagesTask().execute();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pages is set by the background task later, so the scroll listener does not depend on it
        // and is attached on every view creation.
        {

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView2, int newState) {
                    // The floating button comes back only once scrolling has fully stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HafeziMainFragment.fab.show();
                    }
                    super.onScrollStateChanged(recyclerView2, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                    // If scroll down or scroll up
                    if (dy > 0 || (dy < 0 && HafeziMainFragment.fab.isShown())) {
                        // Any downward movement hides the button; upward movement hides it only
                        // while it is shown.
                        HafeziMainFragment.fab.hide();
                    }
                }
            });
        }
    }

    private class LoadPagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            FavouriteDatabase database = FavouriteDatabase.getInstance(getActivity());
            // Written on the background thread and read in onPostExecute; AsyncTask makes the
            // background result visible to the main-thread callback.
            pages = database.getFavourites();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Notifies whichever adapter onPreExecute created; that adapter is never attached to
            // the RecyclerView.
            adapter.notifyDataSetChanged();

            // When the database returns null, only a toast appears, and the progress indicator
            // shown in onPreExecute stays visible.
            if (pages != null) {

                progressIndicator.setVisibility(View.GONE);

                // Each completed load replaces the adapter and layout manager instead of updating
                // the existing ones.
                adapter = new PageAdapter(getContext(), pages);
                adapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

            } else {
                Toast.makeText(getContext(), "\u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u098f\u0996\u09a8\u09cb \u0995\u09cb\u09a8 \u09b8\u09c1\u09b0\u09be \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressIndicator.setVisibility(View.VISIBLE);
            // The empty adapter gives onPostExecute's first notifyDataSetChanged call a non-null
            // target.
            adapter = new PageAdapter(getContext(), new ArrayList<PageInfo>());
        }
    }
}
