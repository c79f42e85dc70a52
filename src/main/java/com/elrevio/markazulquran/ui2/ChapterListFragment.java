package com.elrevio.markazulquran.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.chapter.adapter2.StyledChapterAdapter;
import com.elrevio.markazulquran.database6.RamadanDao;
import com.elrevio.markazulquran.model7.Bookmark;

import java.util.ArrayList;

public class ChapterListFragment extends Fragment {
    private RamadanDao dao;


    /**
     * Builds a new RamadanDao on each call instead of the shared instance. If getActivity() is
     * null on the first call, dao stays null and getAllChapters throws a NullPointerException.
     */
    private ArrayList<Bookmark> loadChapters() {
        if (getActivity() != null) {
            dao = new RamadanDao(getActivity());
        }
        return dao.getAllChapters();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        ArrayList<Bookmark> chapters = loadChapters();
        StyledChapterAdapter styledAdapter = new StyledChapterAdapter(getContext(), chapters);
        recyclerView.setAdapter(styledAdapter);

        // toggle is a static field on MainActivity, so this changes the toggle shared by the whole
        // activity. Its click leaves the screen only when getActivity() is non-null.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.ramadan);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);


    }


}
