/*
 * Loads the sub-chapters of one chapter from ChapterDao and lists them in a RecyclerView; tapping
 * one opens SQuranAyahActivity. onCreate reads the chapter ID from the arguments and queries the
 * DAO. onCreateView builds the adapter from the result, and onViewCreated wires the list and click
 * listener. It uses the fast variant of the recycler layout and, unlike SubChapterListFragment,
 * never pushes another fragment.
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
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranAyahActivity;
import com.elrevio.markazulquran.dua.adapter.SubjectQuranAdapter;
import com.elrevio.markazulquran.database7.ChapterDao;
import com.elrevio.markazulquran.model8.SubChapter;

import java.util.ArrayList;

public class FastSubChapterListFragment extends Fragment {
    private RecyclerView recyclerView;
    private SubjectQuranAdapter adapter;
    private ArrayList<SubChapter> subChapters;
    /**
     * Despite its name, holds the parent chapter ID whose sub-chapters are listed; it is passed to
     * getSubChaptersByChapter.
     */
    private int subChapterId;

    public FastSubChapterListFragment() {}

    /**
     * Uses the host activity as the DAO's context, so it only works while the fragment is
     * attached, as it is in onCreate.
     */
    private ArrayList<SubChapter> loadSubChapters(int subChapterId) {
        ChapterDao dao = ChapterDao.getInstance(getActivity());
        return dao.getSubChaptersByChapter(subChapterId);
    }

    public static FastSubChapterListFragment newInstance(Bundle bundle) {
        FastSubChapterListFragment fragment = new FastSubChapterListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startAyahActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), SQuranAyahActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key gives chapter 1; with no arguments at all the field keeps
            // its default of 0 and chapter 0 is queried.
            subChapterId = getArguments().getInt("subChapterId", 1);
        }
        subChapters = loadSubChapters(subChapterId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common_fast);
        // Built from whatever the DAO returned in onCreate, which always runs before this method.
        adapter = new SubjectQuranAdapter(getActivity(), subChapters);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SubChapter item = (SubChapter) adapter.getItem(position);
                item.getChapterId();
                int subId = item.getSubChapterId();
                item.getAyahCount();
                String title = item.getTitle();
                // Logs the tapped sub-chapter's ID and title; the tag is shared with
                // SubChapterListFragment.
                Log.d("SubListFragment", "SubChapter_ID: " + subId + " SubChapter Name: " + title);
                Bundle bundle = new Bundle();
                // As in ChapterListFragment, the sub-chapter ID goes under the key chapterId,
                // which SQuranAyahActivity reads.
                bundle.putInt("chapterId", subId);
                bundle.putString("chapter_title", title);
                bundle.putInt("position", 0);
                bundle.putString("came", "app");
                startAyahActivity(bundle);
            }
        });
    }
}
