/*
 * Loads every surah once when the view is created, keeps that full list in a field, and shows it
 * in a fast-scroll list. Each query change filters the full list, not the previous result, and
 * hands the matches to the adapter, so deleting characters widens the list again. A tap reads the
 * surah at that adapter position and starts AyahActivity with its details in the extras. The
 * search menu is offered only while the fragment is resumed.
 */
package com.elrevio.markazulquran.intro;

import android.content.Intent;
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

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ayah.adapter.SurahAdapter;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.model9.SurahInfo;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;

/**
 * The surah tab of TaojihulMainFragment: every surah of the taojihul database, narrowed by the
 * search box as you type (name, meaning or number). A tap opens AyahActivity on that surah.
 */
public class SurahListFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * The full, unfiltered list; the adapter holds whichever filtered list was passed to it last.
     */
    private ArrayList<SurahInfo> surahs;
    private SurahAdapter adapter;
    private FastScrollRecyclerView recyclerView;

    public static SurahListFragment newInstance() {
        return new SurahListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = view.findViewById(R.id.recycler_common_fast);
        // Read synchronously on the main thread, before the adapter is built.
        surahs = SurahDao.getInstance(getActivity()).getAllSurahs();
        adapter = new SurahAdapter(surahs, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taken from the adapter rather than from surahs, so that after filtering the
                // position matches the row that was tapped.
                SurahInfo surah = (SurahInfo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("surah_id", surah.getRowId());
                bundle.putLong("ayah_count", surah.getAyahCount());
                bundle.putString("name_bengali", surah.getSurahName());
                bundle.putString("meaning_bengali", surah.getMeaning());
                bundle.putString("preface", surah.getPreface());
                bundle.putString("type", surah.getType());
                // Opening from this list always starts at the top, position 0, and marks the
                // source as "app".
                bundle.putInt("LAST_READ_POSITION", 0);
                bundle.putString("from", "app");
                Intent intent = new Intent(getActivity(), AyahActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search item is added only while this fragment is resumed and is removed again in
        // onPause.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("সূরার নাম অথবা নাম্বার লিখে খুঁজুন");
        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Lower-casing both sides makes the name and meaning match case-insensitive. The number
        // test looks for the query in the row id's digits, so "1" matches surahs 1, 10 to 19, 21
        // and so on, and an empty query matches every surah.
        String lowerQuery = query.toLowerCase();
        ArrayList<SurahInfo> filtered = new ArrayList<>();
        for (SurahInfo surah : surahs) {
            if ((surah.getSurahName() != null && surah.getSurahName().toLowerCase().contains(lowerQuery))
                    || (surah.getMeaning() != null && surah.getMeaning().toLowerCase().contains(lowerQuery))
                    || String.valueOf(surah.getRowId()).contains(lowerQuery)) {
                filtered.add(surah);
            }
        }
        adapter.updateSurahs(filtered);
        // Jumps to the top so the first match is visible after the list changes.
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened while typing.
        return false;
    }
}
