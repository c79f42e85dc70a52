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
     * Builds a new RamadanDao on each call instead of the shared instance. If r() is null on the
     * first call, dao stays null and getAllChapters throws a NullPointerException.
     */
    private ArrayList<Bookmark> loadChapters() {
        if (r() != null) {
            dao = new RamadanDao(r());
        }
        return dao.getAllChapters();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_common);
        LinearLayoutManager manager = new LinearLayoutManager(y(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        ArrayList<Bookmark> chapters = loadChapters();
        StyledChapterAdapter styledAdapter = new StyledChapterAdapter(y(), chapters);
        recyclerView.setAdapter(styledAdapter);

        // toggle is a static field on MainActivity, so this changes the toggle shared by the whole
        // activity. Its click leaves the screen only when r() is non-null.
        MainActivity.toggle.h(false);
        MainActivity.toggle.j(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r() != null) {
                    r().onBackPressed();
                }

            }
        });


        return mView;
    }


    @Override
    public void S0() {
        super.S0();
        if (r() != null) {
            ((MainActivity) r()).D().w(R.string.ramadan);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);


    }


}
