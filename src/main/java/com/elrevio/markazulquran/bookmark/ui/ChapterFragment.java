/*
 * Lists the entries of one chapter and opens the viewer for a tapped one. onCreate takes
 * chapter_id and title from the arguments. onViewCreated loads the chapter's rows through
 * SalatRepository and binds them to CircleChapterAdapter, and a tap starts YourSalatViewer with a
 * position taken from the entry. While resumed, the fragment locks the drawer closed, shows the
 * shadow view and sets the toolbar title. It relies on MainActivity hosting it and on
 * MainActivity's static drawerLayout, shadowView and toggle fields being set.
 */
package com.elrevio.markazulquran.bookmark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.adapter5.CircleChapterAdapter;
import com.elrevio.markazulquran.bookmark.database.SalatRepository;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;
import java.util.List;

public class ChapterFragment extends Fragment {
    private RecyclerView recyclerView;
    private int chapterId;
    /**
     * Static, so every ChapterFragment shares one title. The most recent onCreate call decides what onResume
     * shows.
     */
    private static String chapterTitle;
    private CircleChapterAdapter adapter;
    /**
     * Runs the chapter query synchronously on the calling thread, which is the main thread when
     * called from onViewCreated.
     */
    private ArrayList<SalatEntry> loadChapter(int chapterId){
        SalatRepository repository = SalatRepository.getInstance(getActivity());
        return repository.getSalatByChapter(chapterId);
    }

    /**
     * Attaches args before the fragment is added, so onCreate can read chapter_id and title from
     * them.
     */
    public static ChapterFragment newInstance(Bundle args){
        ChapterFragment fragment = new ChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_common);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the LOCK_MODE_LOCKED_CLOSED set in onResume; these two calls must stay paired.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()!=null) ((MainActivity) getActivity()).getSupportActionBar().setTitle(chapterTitle);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swaps the drawer icon for the toolbar's navigation button and sends its taps to
        // onBackPressed, in line with the drawer lock set in onResume.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null) getActivity().onBackPressed();
            }
        });

        List<SalatEntry> entries = new ArrayList<>();
        // chapterId was set in onCreate, which runs before onViewCreated, so the chosen chapter is
        // already known here.
        ArrayList<SalatEntry> salatEntries = loadChapter(chapterId);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CircleChapterAdapter(getActivity(), salatEntries);
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's item is cast to SalatEntry; getSalatByChapter set its id from the
                // _id column.
                SalatEntry entry = (SalatEntry) adapter.getItem(position);
                int salatId = entry.getId();
                Bundle bundle = new Bundle();
                // Subtracts one from the row id, so an entry with _id 5 opens the viewer at
                // position 4.
                bundle.putInt("position", salatId - 1);
                Intent intent = new Intent(getActivity(), YourSalatViewer.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Defaults to chapter 1 when the key is missing. If getArguments() is null, chapterId stays 0 and
            // chapterTitle keeps whatever value it last had.
            chapterId = getArguments().getInt("chapter_id",1);
            chapterTitle = getArguments().getString("title");
        }
    }
}
