/*
 * Shows the full surah list from SurahDatabase in a RecyclerView and narrows it as the user types
 * in a SearchView placed in the options menu. onViewCreated loads the list once into suras and
 * hands it to a SuraAdapter. Each query change runs filterSuras over that stored list and swaps
 * the adapter's items, so every search starts from the complete list and not from the previous
 * result. The search item is offered only while the fragment is resumed. Scrolling hides or shows
 * the floating button held statically by HafeziMainFragment.
 */
package com.elrevio.markazulquran.books.hafeziquran.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.adapter.SuraAdapter;
import com.elrevio.markazulquran.books.hafeziquran.database.SurahDatabase;
import com.elrevio.markazulquran.books.hafeziquran.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class FastSearchFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Loaded once in onViewCreated and never reassigned after that, so each query filters the
     * complete set.
     */
    private List<PageInfo> suras;
    private RecyclerView recyclerView;
    private SuraAdapter adapter;

    /**
     * Keeps, in input order, each entry whose English name, description, Arabic name or first-ayah
     * number contains the query, ignoring case. For example, query "7" matches entries whose first
     * ayah is 7, 17 or 170, as well as any name containing 7. An empty query matches every entry,
     * because every string contains the empty string.
     */
    private List<PageInfo> filterSuras(List<PageInfo> suras, String query) {
        List<PageInfo> filteredList = new ArrayList<>();
        for (PageInfo sura : suras) {
            if (sura.getEnglishName().toLowerCase().contains(query.toLowerCase()) ||
                    sura.getDescription().toLowerCase().contains(query.toLowerCase()) ||
                    sura.getArabicName().toLowerCase().contains(query.toLowerCase()) ||
                    Integer.toString(sura.getFirstAyah()).toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(sura);
            }
        }
        return filteredList;
    }

    public static FastSearchFragment newInstance() {
        return new FastSearchFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Wires the SearchView to this fragment so typing reaches onQueryTextChange. This method
        // only runs while setHasOptionsMenu(true) is in effect, which onResume turns on.
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("সুরার নাম অথবা নাম্বার লিখে খুঁজুন");


        // Lets the expanded search field use the full toolbar width instead of the default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        // Only the view reference is kept here; the layout manager and adapter are attached in
        // onViewCreated.
        recyclerView = view.findViewById(R.id.recycler_common_fast);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is assigned only in onViewCreated, so notifyDataSetChanged() here relies on that having run.
        if (isVisibleToUser && isResumed()) adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with setHasOptionsMenu(true) in onResume, so the search item is contributed only
        // while this fragment is resumed.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle runs onViewCreated before onResume, so adapter is already assigned here.
        adapter.notifyDataSetChanged();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This list is what filterSuras searches on every query.
        suras = SurahDatabase.getInstance(getActivity()).getSurahs();
        recyclerView.setHasFixedSize(true);
        adapter = new SuraAdapter(getActivity(), suras);
        recyclerView.setAdapter(adapter);


        // Hides the shared floating button during vertical scrolling and shows it again when the
        // list comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Show the button again once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) HafeziMainFragment.fab.show();

                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hide the button while the list scrolls.
                if (dy > 0 || dy < 0 && HafeziMainFragment.fab.isShown()) HafeziMainFragment.fab.hide();

            }
        });
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Runs on every keystroke. It replaces the adapter's items and jumps back to the top so
        // the first match is visible; returning true marks the change as handled.
        List<PageInfo> filteredList = filterSuras(suras, query);
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since results
        // already follow each keystroke.
        return false;
    }


}
