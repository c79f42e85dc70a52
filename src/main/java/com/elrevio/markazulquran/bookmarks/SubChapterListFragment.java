/*
 * Lists the sub-chapters of one chapter from ChapterDao inside SQuranSubActivity and shows the
 * chapter title in its action bar. onCreate reads the chapter ID and title from the arguments and
 * loads the data. onCreateView builds the adapter, and onViewCreated wires the list. A tap either
 * opens SQuranAyahActivity for that sub-chapter or, for the first row of one specific chapter,
 * replaces the sub container with ChapterListFragment on the back stack.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranAyahActivity;
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranSubActivity;
import com.elrevio.markazulquran.dua.adapter.SubjectQuranAdapter;
import com.elrevio.markazulquran.database7.ChapterDao;
import com.elrevio.markazulquran.model8.SubChapter;

import java.util.ArrayList;

public class SubChapterListFragment extends Fragment {

    private RecyclerView recyclerView;
    private SubjectQuranAdapter adapter;
    private ArrayList<SubChapter> subChapters;
    private int subChapterId;
    /**
     * Static, so it is shared by every instance: each onCreate with arguments overwrites it, and
     * onResume and the click listener read the latest value.
     */
    private static String chapterTitle;
    /**
     * Created only on the branch that pushes ChapterListFragment.
     */
    private FragmentTransaction transaction;
    private Fragment subFragment;

    public SubChapterListFragment() {}

    private ArrayList<SubChapter> loadSubChapters(int subChapterId) {
        ChapterDao dao = ChapterDao.getInstance(getActivity());
        return dao.getSubChaptersByChapter(subChapterId);
    }

    public static SubChapterListFragment newInstance(Bundle bundle) {
        SubChapterListFragment fragment = new SubChapterListFragment();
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
            // A missing key gives chapter 1; with no arguments the ID stays 0, and chapterTitle
            // keeps whatever an earlier instance stored.
            subChapterId = getArguments().getInt("subChapterId", 1);
            chapterTitle = getArguments().getString("chapter_title");
        }
        subChapters = loadSubChapters(subChapterId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common);
        adapter = new SubjectQuranAdapter(getActivity(), subChapters);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be SQuranSubActivity; any other host would throw
        // ClassCastException here.
        if (getActivity() != null) {
            ((SQuranSubActivity) getActivity()).getSupportActionBar().setTitle(chapterTitle);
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
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SubChapter item = (SubChapter) adapter.getItem(position);
                item.getChapterId();
                int subId = item.getSubChapterId();
                item.getAyahCount();
                String title = item.getTitle();
                // Logs the tapped sub-chapter's ID and title under the tag shared with
                // FastSubChapterListFragment.
                Log.d("SubListFragment", "SubChapter_ID: " + subId + " SubChapter Name: " + title);
                Bundle bundle = new Bundle();
                // The first item of this chapter opens ChapterListFragment in the sub container.

                if (chapterTitle.equals("আল্লাহ তায়ালার সীফাত-গুণাবলী") && position == 0){
                    // ChapterListFragment builds its list from fixed data, so these arguments do
                    // not change what it shows.
                    bundle.putInt("subChapterId", 3);
                    bundle.putString("chapter_title", title);
                    subFragment = ChapterListFragment.newInstance(bundle);
                    if (getActivity() != null) {
                        transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    }
                    // Enter and exit animations apply going forward, and enter_from_right on pop;
                    // popExit is 0, so the popped fragment leaves without animation.
                    transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                            R.anim.enter_from_right, 0);
                    transaction.replace(R.id.sub_container, subFragment);
                    // Putting the transaction on the back stack lets Back return to this list
                    // instead of leaving the activity.
                    transaction.addToBackStack("SUB_FRAGMENT");
                    transaction.commit();
                } else {
                    // Every other row, including any row of a different chapter, sends its
                    // sub-chapter ID under chapterId to SQuranAyahActivity.
                    bundle.putInt("chapterId", subId);
                    bundle.putString("chapter_title", title);
                    bundle.putInt("position", 0);
                    bundle.putString("came", "app");
                    startAyahActivity(bundle);
                }
            }
        });
    }

}
