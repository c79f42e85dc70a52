/*
 * Lists all masnun duas in a RecyclerView and filters them as the user types in a search box in
 * the options menu. The full list is loaded once when the view is created and kept in duas. Each
 * query change filters that full list afresh and hands the result to the adapter, so deleting text
 * brings earlier matches back. The options menu is on while resumed and off while paused, which
 * ties the search item to the visible tab under a pager that resumes only its current page.
 */
package com.elrevio.markazulquran.dua.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter3.MasnunDuaListAdapter;
import com.elrevio.markazulquran.dua.data.DuaReader;
import com.elrevio.markazulquran.model5.DuaEntry;

import java.util.ArrayList;
import java.util.List;

public class DuaListFragment extends Fragment implements SearchView.OnQueryTextListener {

    private ArrayList<DuaEntry> duas;
    private DuaReader reader;
    private MasnunDuaListAdapter adapter;
    private RecyclerView recyclerView;

    public static DuaListFragment newInstance() {
        return new DuaListFragment();
    }

    /**
     * Called only while setHasOptionsMenu(true) is in force; the search view reports each text
     * change back to this fragment.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("বাংলায় খুঁজুন");
        // Integer.MAX_VALUE lets the expanded search view fill the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common_fast);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        reader = DuaReader.getInstance(getActivity());
        duas = new ArrayList<>();
        duas = reader.getMasnunDuas();
        recyclerView.setHasFixedSize(true);

        adapter = new MasnunDuaListAdapter(getActivity(), duas);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser & isResumed()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the list loaded in onCreateView, not the adapter's current items.
        List<DuaEntry> filteredList = filterDuas(duas, newText);
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
        // Jumps back to the top so the first match is in view after the list shrinks or grows.
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened on each keystroke.
        return false;
    }

    /**
     * Case-insensitive substring match on getName: "Sleep" is lowered to "sleep" and keeps every
     * entry whose lowered name contains it. An empty query is contained in every name, so it
     * returns all entries in their original order.
     */
    private List<DuaEntry> filterDuas(List<DuaEntry> allDuas, String query) {
        query = query.toLowerCase();

        List<DuaEntry> filteredList = new ArrayList<DuaEntry>();
        for (DuaEntry duaEntry : allDuas) {
            final String text = duaEntry.getName().toLowerCase();
            if (text.contains(query)) {
                filteredList.add(duaEntry);
            }
        }
        return filteredList;
    }

}
