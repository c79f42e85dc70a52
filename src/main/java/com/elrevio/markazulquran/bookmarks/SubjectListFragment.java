/*
 * Shows every chapter from ChapterDao in MainActivity and opens SQuranSubActivity for the chapter
 * the user taps. onCreateView loads the chapters and builds a MainSubjectAdapter, and
 * onViewCreated wires the list. onViewCreated also changes MainActivity's shared static toggle so
 * the toolbar navigation button acts as Back. onResume sets the action bar title and shows
 * MainActivity's shared shadow view, so the fragment must be hosted by MainActivity.
 */
package com.elrevio.markazulquran.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranSubActivity;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.dua.adapter.MainSubjectAdapter;
import com.elrevio.markazulquran.database7.ChapterDao;
import com.elrevio.markazulquran.model8.Chapter;

import java.util.ArrayList;

public class SubjectListFragment extends Fragment {

    private RecyclerView recyclerView;
    private MainSubjectAdapter adapter;

    public SubjectListFragment() {}

    /**
     * Queries the DAO with the host activity as context, so it is called only while attached, as
     * in onCreateView.
     */
    private ArrayList<Chapter> loadSubjects() {
        ChapterDao dao = ChapterDao.getInstance(getActivity());
        return dao.getAllChapters();
    }

    private void startSubActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), SQuranSubActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common);
        // Chapters are reloaded every time the view is recreated, for example after returning from
        // the back stack.
        adapter = new MainSubjectAdapter(getActivity(), loadSubjects());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.subject_quran);
            // shadowView is a static field of MainActivity, so this changes state shared with
            // every other screen that uses it.
            MainActivity.shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The drawer indicator is turned off on the shared toggle; nothing in this fragment turns
        // it back on.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates the toolbar navigation tap to the activity's Back handling.
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getAllChapters supplied Chapter objects, so the cast matches what the adapter
                // was built from.
                Chapter item = (Chapter) adapter.getItem(position);
                int chapterId = item.getChapterId();
                item.getAyahCount();
                String title = item.getChapterTitle();
                Log.d("MainFragment", "Chapter_ID: " + chapterId + " Chapter Name: " + title);
                Bundle bundle = new Bundle();
                // Chapters below 32 and the rest are passed to SQuranSubActivity with a different "from" value.
                if (chapterId < 32) {
                    bundle.putInt("subChapterId", chapterId);
                    bundle.putString("chapter_title", title);
                    bundle.putString("from", "lessThan32");
                    startSubActivity(bundle);
                }
                else {
                    bundle.putInt("subChapterId", chapterId);
                    bundle.putString("chapter_title", title);
                    bundle.putString("from", "greaterThan32");
                    startSubActivity(bundle);
                }
            }
        });
    }

}
