/*
 * Lists every chapter of the tarabi table through a SearchResultAdapter and adjusts the host
 * MainActivity's shared navigation state. When the view is built it loads all chapters
 * synchronously from a new ChapterRepository and stores them in a static list that other classes
 * can reach. It also switches the drawer toggle into an arrow whose click runs the activity's back
 * handling. On each resume it sets the action bar title and shows the shared shadow view.
 */
package com.elrevio.markazulquran.tarabi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.viewer.adapter.SearchResultAdapter;
import com.elrevio.markazulquran.tarabi.data.ChapterRepository;
import com.elrevio.markazulquran.tarabi.model.Chapter;

import java.util.ArrayList;

public class ChapterListFragment extends Fragment {

    public SearchResultAdapter adapter;
    public static ArrayList<Chapter> chapters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The static list is replaced on every view creation, so it always holds the most recent
        // load.
        chapters = new ArrayList<>();

        chapters = loadChapters();

        adapter = new SearchResultAdapter(getContext(), chapters);
        recyclerView.setAdapter(adapter);

        // Turning the drawer indicator off makes the toggle show the toolbar's navigation arrow,
        // and the listener set next makes pressing it act like the back button.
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
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.tarabi);
        }

        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }

    private ArrayList<Chapter> loadChapters() {
        ChapterRepository repository;

        repository = new ChapterRepository(getActivity());
        // The query runs on the calling main thread, and any failure propagates because
        // getAllChapters has no try block.
        return repository.getAllChapters();
    }
}
