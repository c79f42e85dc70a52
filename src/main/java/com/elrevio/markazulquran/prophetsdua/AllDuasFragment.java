/*
 * Shows every dua from the repository in one vertical list and narrows it by title as the user
 * types in the toolbar search box. onViewCreated loads the full list once and gives it to the
 * adapter. onQueryTextChange filters that full list and swaps the adapter's data, so each query is
 * matched against all duas rather than the previous result. The search menu is turned on in
 * onResume and off in onPause, so it only appears while this fragment is resumed.
 */
package com.elrevio.markazulquran.prophetsdua;

import android.annotation.SuppressLint;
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
import com.elrevio.markazulquran.adapter4.ProphetsDuaAdapter;
import com.elrevio.markazulquran.database5.ProphetDuaRepository;
import com.elrevio.markazulquran.model6.Dua;

import java.util.ArrayList;
import java.util.List;

public class AllDuasFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Each instance keeps its own view reference, and each onCreateView overwrites it
     * with the newest view.
     */
    private RecyclerView recyclerView;
    private List<Dua> duas;
    private ProphetsDuaAdapter adapter;

    public static AllDuasFragment newInstance() {
        return new AllDuasFragment();
    }

    /**
     * Does a case-insensitive substring match on titles and keeps the source order. An empty query
     * matches every title, because contains("") is true, so clearing the search box brings back
     * the full list. A null query or a null title would throw.
     */
    private List<Dua> filterDuas(List<Dua> duas, String query) {
        query = query.toLowerCase();

        final List<Dua> filtered = new ArrayList<>();
        for (Dua model : duas) {
            final String text = model.getTitle().toLowerCase();
            if (text.contains(query)) {
                filtered.add(model);
            }
        }
        return filtered;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The fragment itself receives each text change through onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("বাংলায় খুঁজুন");
        // Integer.MAX_VALUE lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common_fast);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the options menu while paused keeps this search item off the toolbar when
        // another tab or screen is in front.
        AllDuasFragment.this.setHasOptionsMenu(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on the adapter built in onViewCreated, which runs before the first onResume.
        adapter.notifyDataSetChanged();
        AllDuasFragment.this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ProphetDuaRepository repository = ProphetDuaRepository.getInstance(getContext());

        duas = new ArrayList<>();
        // This unfiltered list stays as the source for every later search.
        duas = repository.getAllDuas();

        recyclerView.setHasFixedSize(true);
        adapter = new ProphetsDuaAdapter(getActivity(), duas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<Dua> filteredItems = filterDuas(duas, newText);
        adapter.setDuas(filteredItems);
        adapter.notifyDataSetChanged();
        // Jumps back to the top so the first match is visible after the list changes.
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour, since
        // filtering already happens on each keystroke.
        return false;
    }
}
