package com.elrevio.markazulquran.library.mazhab.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter2.ChapterListAdapter;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.library.mazhab.data.ChapterRepository;
import com.elrevio.markazulquran.model4.Bookmark;

import java.util.ArrayList;

/**
 * Lists every chapter of the mazhab book; a row opens MazhabViewer at that chapter.
 */
public class ChapterListFragment extends Fragment {

    public ChapterListAdapter adapter;
    /**
     * Static, so the home row's "last read" can hand the list to MazhabViewer; null until a view of
     * this fragment was created in the process, in which case the viewer loads the list itself.
     */
    public static ArrayList<Bookmark> chapters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        chapters = ChapterRepository.getInstance(getActivity()).getAllChapters();

        adapter = new ChapterListAdapter(getContext(), chapters);
        recyclerView.setAdapter(adapter);

        // Replace the drawer icon with a back action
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

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.mazhab);
        }

        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
