/*
 * Lists the entries of one chapter, fetched from InvitationRepository by the chapter_id in the
 * fragment arguments and shown through a ChapterNumberAdapter. onCreate reads the arguments,
 * onCreateView inflates the list, and onViewCreated, which runs after both, loads and attaches the
 * data. While shown, it locks MainActivity's drawer closed and turns the toolbar indicator into a
 * back button; onPause unlocks the drawer. It uses MainActivity's static fields and casts its host
 * to MainActivity, so it depends on being hosted there.
 */
package com.elrevio.markazulquran.fragment;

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
import com.elrevio.markazulquran.adapter.ChapterNumberAdapter;
import com.elrevio.markazulquran.database.InvitationRepository;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class ChapterContentFragment extends Fragment {
    /**
     * Stays 0 when no arguments are set, and becomes 1 when the arguments have no chapter_id key.
     */
    private int chapterId;  // Define the chapterId variable to store the passed chapter ID
    private RecyclerView recyclerView;
    private String chapterTitle;
    /**
     * The query runs on the calling thread and returns a filled list, or an empty one if nothing
     * matches.
     */
    private ArrayList<Bookmark> loadInvitations(int chapterId) {
        return InvitationRepository.getInstance(getActivity()).getInvitationsByChapter(chapterId);
    }
    /**
     * The bundle is expected to hold an int under chapter_id and a String under title, as
     * InvitationListFragment supplies.
     */
    public static ChapterContentFragment newInstance(Bundle bundle) {
        ChapterContentFragment fragment = new ChapterContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = v.findViewById(R.id.recycler_common);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the LOCK_MODE_LOCKED_CLOSED set in onResume, so the drawer can be opened again
        // after leaving this screen.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Shows a null title if the arguments had no title.
            mainActivity.getSupportActionBar().setTitle(chapterTitle);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hiding the drawer indicator lets the toolbar navigation button act as back through the
        // listener below.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        ArrayList<Bookmark> invitationList = new ArrayList<>();
        // Example: chapter_id 12 in the arguments loads every row whose chapter_id equals 12.
        invitationList = loadInvitations(chapterId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ChapterNumberAdapter adapter = new ChapterNumberAdapter(getActivity(), invitationList);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the passed chapter ID and title from the arguments
        if (getArguments() != null) {
            // The second argument, 1, is used only when the key is missing from the bundle.
            chapterId = getArguments().getInt("chapter_id", 1);
            chapterTitle = getArguments().getString("title");
        }
    }
}
