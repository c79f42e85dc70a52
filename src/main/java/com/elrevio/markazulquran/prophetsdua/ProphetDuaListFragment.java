/*
 * Lists the duas the user has saved as favourites, read from FavouriteDuaHelper. onCreateView
 * loads the list once and sets up the recycler. setUserVisibleHint then reloads the list each time
 * the tab becomes visible, and onResume calls it as well. Each reload builds a new adapter and
 * shows a short Bengali toast when nothing is saved. The recycler set in onCreateView must exist
 * before any reload runs.
 */
package com.elrevio.markazulquran.prophetsdua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter4.FavouriteDuaAdapter;
import com.elrevio.markazulquran.database5.FavouriteDuaHelper;
import com.elrevio.markazulquran.model6.Dua;

import java.util.List;

public class ProphetDuaListFragment extends Fragment {

    private RecyclerView recycler;
    private FavouriteDuaAdapter adapter;
    private List<Dua> duas;
    private FavouriteDuaHelper repository;

    public static ProphetDuaListFragment newInstance() {
        return new ProphetDuaListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        repository = FavouriteDuaHelper.getInstance(getContext());
        duas = repository.getAllFavourites();

        recycler = view.findViewById(R.id.recycler_common);

        // The adapter is created only for a non-null list.
        if (duas != null) {
            // The item animator and layout manager are set only here, so they depend on the first
            // load returning a list.
            recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new FavouriteDuaAdapter(getContext(), duas);

            recycler.setAdapter(adapter);
        }

        return view;
    }

    /**
     * This method is important to detect the current selected tab(Fragment)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only turning visible triggers a reload. Becoming hidden changes nothing.
        if (isVisibleToUser) {
            repository = FavouriteDuaHelper.getInstance(getActivity());
            duas = repository.getAllFavourites();
            // An empty result shows a short toast, so the user sees why the list is blank.
            if (duas.size() == 0)
                Toast.makeText(getContext(), "পছন্দনীয় তালিকায় এখনো কোন দু‘আ নেই", Toast.LENGTH_SHORT).show();

            if (duas != null) {
                // A fresh adapter over the reloaded list makes the screen show favourites saved
                // since the previous load.
                adapter = new FavouriteDuaAdapter(getContext(), duas);
                recycler.setAdapter(adapter);

                adapter.notifyDataSetChanged(); // Need to notify
                adapter.notifyItemInserted(duas.size());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the shown tab and never calls setUserVisibleHint, so the
        // favourites are reloaded here each time this tab comes to the front.
        setUserVisibleHint(true);
    }

}
