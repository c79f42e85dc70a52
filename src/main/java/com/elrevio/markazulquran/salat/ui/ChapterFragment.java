/*
 * Lists the sub-entries of one prophets_salat chapter and opens the viewer for the entry tapped.
 * newInstance stores a bundle with "chapter_id" and "title", onCreate reads them, and
 * onViewCreated loads the matching rows through ProphetSalatDao into SimpleChapterAdapter. While
 * resumed it locks MainActivity's drawer closed and shows the shadow view, and the toolbar
 * navigation button acts as back. onPause unlocks the drawer again, so the lock lasts only while
 * this screen is in front.
 */
package com.elrevio.markazulquran.salat.ui;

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
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.chapter.adapter.SimpleChapterAdapter;
import com.elrevio.markazulquran.salat.data.ProphetSalatDao;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class ChapterFragment extends Fragment {

    private RecyclerView recyclerView;
    private SimpleChapterAdapter adapter;
    private int chapterId;
    /**
     * Static, so all instances share it: the title of the most recently created fragment is the
     * one shown by any instance's onResume.
     */
    public static String chapterTitle;

    private ArrayList<SalatEntry> loadEntries(int id) {
        // Returns the rows whose chapter_id equals id, in query order, or an empty list when the
        // chapter has none.
        return ProphetSalatDao.getInstance(getActivity()).getEntriesByChapter(id);
    }

    public static ChapterFragment newInstance(Bundle b) {
        ChapterFragment chapterFragment = new ChapterFragment();
        chapterFragment.setArguments(b);
        return chapterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = mView.findViewById(R.id.recycler_common);
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the lock set in onResume so the drawer works again on the screen shown next.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the cast and the static views below require MainActivity as host; any other
        // activity fails here.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(chapterTitle);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turns off the drawer indicator so the toolbar navigation button acts as a back button
        // for this screen.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        ArrayList<SalatEntry> mEntries = new ArrayList<>();
        // chapterId stays 0 when the fragment has no arguments, because onCreate only assigns it
        // when a bundle is present.
        mEntries = loadEntries(chapterId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SimpleChapterAdapter(getActivity(), mEntries);
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SalatEntry entry = (SalatEntry) adapter.getItem(position);
                int bkmarkId = entry.getId();
                Bundle b = new Bundle();
                // The viewer takes a zero-based position, so the entry with _id 12 opens position
                // 11.
                b.putInt("position", bkmarkId - 1);
                Intent intent = new Intent(getActivity(), ProphetsSalatViewer.class);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without "chapter_id" loads chapter 1, while a fragment with no bundle at
            // all keeps 0.
            chapterId = getArguments().getInt("chapter_id", 1);
            chapterTitle = getArguments().getString("title");
        }
    }
}
