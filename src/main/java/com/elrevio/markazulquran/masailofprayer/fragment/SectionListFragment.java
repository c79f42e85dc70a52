/*
 * Shows a flat list of the entries MasailDao returns for group 0, opened from ChapterListFragment
 * when group 3, child 4 is tapped. onCreateView loads those entries on the main thread and binds
 * them to a MasailAdapter from the list.adapter package, while onResume and onPause lock and
 * unlock MainActivity's shared drawer for as long as the fragment is resumed.
 */
package com.elrevio.markazulquran.masailofprayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.list.adapter.MasailAdapter;
import com.elrevio.markazulquran.database4.MasailDao;
import com.elrevio.markazulquran.search.model.SearchResult;

import java.util.ArrayList;

/**
 * Lists the sections returned by getMasailByGroup(0) and keeps the drawer locked closed while onResume has
 * run.
 */
public class SectionListFragment extends Fragment {

    private RecyclerView.LayoutManager layoutManager;
    private MasailAdapter adapter;
    /**
     * Static, so one list is shared by all instances of this fragment; each onCreateView replaces
     * it.
     */
    private static ArrayList<SearchResult> sections;
    private RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_common);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        sections = new ArrayList<>();
        // Loads synchronously on the UI thread before the adapter is created, so the list is
        // already filled when first shown.
        sections = loadSections();
        recyclerView.setHasFixedSize(true);
        adapter = new MasailAdapter(getActivity(), sections);
        recyclerView.setAdapter(adapter);

        // As in ChapterListFragment, this turns the shared toggle into a back button; here the
        // click goes back at once with no delay.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }

    /**
     * This is the only place the lock set in onResume is undone. drawerLayout is static on MainActivity,
     * so the mode would otherwise carry over to other screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unlock the drawer
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            // Sets a fixed title each time the fragment resumes.
            activity.getSupportActionBar().setTitle("দ্বিতীয় সংস্করণের ভূমিকা");
        }

        // Block drawer
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Returns whatever getMasailByGroup(0) yields, with no filtering or sorting.
     */
    public ArrayList<SearchResult> loadSections() {

        MasailDao masailDao = MasailDao.getInstance(getActivity());
        return masailDao.getMasailByGroup(0);
    }
}
