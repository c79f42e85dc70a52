/*
 * Shows a fixed, in-code list of 26 sub-chapters in a vertical RecyclerView and opens
 * SQuranAyahActivity for the one the user taps. buildChapters supplies the data in onCreate.
 * onCreateView inflates the layout and wraps that list in a SubjectQuranAdapter, and onViewCreated
 * attaches the adapter, layout manager, animator and click listener. A tap reads the SubChapter at
 * the tapped position and sends its sub-chapter ID and title as intent extras. The entries come
 * from code rather than the database, and the fragment's arguments are not read, so every instance
 * shows the same list.
 */
package com.elrevio.markazulquran.bookmarks;

import android.content.Intent;
import android.os.Bundle;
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
import com.elrevio.markazulquran.model8.SubChapter;

import java.util.ArrayList;

public class ChapterListFragment extends Fragment {

    /**
     * Found in onCreateView and configured in onViewCreated, which the framework calls after
     * onCreateView has returned the view.
     */
    private RecyclerView recyclerView;
    /**
     * Built in onCreateView from chapters; the click listener reads items back from it by adapter
     * position.
     */
    private SubjectQuranAdapter adapter;
    /**
     * Must be set before onCreateView builds the adapter from it, which onCreate guarantees
     * because it runs first.
     */
    private ArrayList<SubChapter> chapters;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; any
     * input travels through newInstance and setArguments instead.
     */
    public ChapterListFragment() {
    }

    /**
     * Stores the bundle as arguments so it survives recreation; SubChapterListFragment passes
     * subChapterId and chapter_title through here.
     */
    public static ChapterListFragment newInstance(Bundle bundle) {
        ChapterListFragment fragment = new ChapterListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Explicit intent with the host activity as context, so it should only run while the fragment
     * is attached.
     */
    private void startAyahActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), SQuranAyahActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt each time the fragment is created, producing a fresh list from buildChapters.
        chapters = buildChapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common);
        // The adapter is only created here; it is attached to the RecyclerView in onViewCreated.
        adapter = new SubjectQuranAdapter(getActivity(), chapters);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        // The list is never changed after creation in this class, which matches the fixed-size
        // hint.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast assumes the adapter holds SubChapter objects, which holds here because
                // the adapter was built from chapters.
                SubChapter item = (SubChapter) adapter.getItem(position);
                item.getChapterId();
                int subId = item.getSubChapterId();
                item.getAyahCount();
                String title = item.getTitle();
                Bundle bundle = new Bundle();
                // SQuranAyahActivity receives the sub-chapter ID under the key chapterId, not the
                // main chapter ID: tapping the first entry sends chapterId=4, not 1.
                bundle.putInt("chapterId", subId);
                bundle.putString("chapter_title", title);
                // position is always 0 and came is always app, whichever entry is tapped.
                bundle.putInt("position", 0);
                bundle.putString("came", "app");
                startAyahActivity(bundle);
            }
        });
    }
    /**
     * Returns entries in display order: main chapter IDs run 1 to 26 and sub-chapter IDs run 4 to
     * 29, each sub-chapter ID being the main ID plus three. Titles are Bengali display strings,
     * and ayahCount is a string of Bengali digits rather than an int, so it cannot be compared or
     * summed without conversion. The method is static, so it can be called without a fragment
     * instance.
     */
    public static ArrayList<SubChapter> buildChapters() {
        ArrayList<SubChapter> getChapters = new ArrayList<>();
        // The four locals are reused for every entry; each SubChapter is built from their current
        // values before the next block overwrites them.
        int bookMainChapterId = 1;
        int bookSubChapterId = 4;
        String title = "রব্বুল আলামীন (বিশ্বজগতের রব)";
        String ayahCount = "৫৭";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 2;
        bookSubChapterId = 5;
        title = "আর-রহমান (পরম দয়ালূ)";
        ayahCount = "৬৪";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 3;
        bookSubChapterId = 6;
        title = "আর-রহীম (অতিশয় মেহেরবান)";
        ayahCount = "৮৭";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 4;
        bookSubChapterId = 7;
        title = "আরহামার-রহিমীন (শ্রেষ্ঠ দয়ালু)";
        ayahCount = "৪";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 5;
        bookSubChapterId = 8;
        title = "ক্বদীর (সর্বশক্তিমান)";
        ayahCount = "৩৯";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 6;
        bookSubChapterId = 9;
        title = "আলীম (সর্বজ্ঞ)";
        ayahCount = "৯৩";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 7;
        bookSubChapterId = 10;
        title = "বাসীর (সম্যক দ্রষ্টা)";
        ayahCount = "৩৫";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 8;
        bookSubChapterId = 11;
        title = "জুল ফাদলিল আযীম (মহা অনুগ্রহশীল)";
        ayahCount = "৭";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 9;
        bookSubChapterId = 12;
        title = "খবীর (সবিশেষ অবহিত)";
        ayahCount = "৩৭";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 10;
        bookSubChapterId = 13;
        title = "গণী (পাচুর্যময়)";
        ayahCount = "১৮";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 11;
        bookSubChapterId = 14;
        title = "হাকীম (মহা হিকমতওয়ালা)";
        ayahCount = "৬৯";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 12;
        bookSubChapterId = 15;
        title = "হালীম (পরম সহনশীল)";
        ayahCount = "১০";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 13;
        bookSubChapterId = 16;
        title = "আযীয (পরাক্রমশালী)";
        ayahCount = "৬২";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 14;
        bookSubChapterId = 17;
        title = "আর-রউফ (পরম মমতাময়)";
        ayahCount = "৯";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 15;
        bookSubChapterId = 18;
        title = "গফুর (পরম ক্ষমাশীল)";
        ayahCount = "৫৩";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 16;
        bookSubChapterId = 19;
        title = "শা'কির (গুণগ্রাহী)";
        ayahCount = "৬";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 17;
        bookSubChapterId = 20;
        title = "হাইয়্যুল কইয়্যুম (চিরঞ্জীব, সবকিছুর ধারক)";
        ayahCount = "৫";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 18;
        bookSubChapterId = 21;
        title = "ওহ্হাব (মহাদাতা)";
        ayahCount = "৩";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 19;
        bookSubChapterId = 22;
        title = "ওলী (বন্ধু)";
        ayahCount = "৮";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 20;
        bookSubChapterId = 23;
        title = "শাহীদ (সাক্ষী)";
        ayahCount = "৫";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 21;
        bookSubChapterId = 24;
        title = "আলী (মহান)";
        ayahCount = "৬";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 22;
        bookSubChapterId = 25;
        title = "আফুউন (মার্জনাকারী)";
        ayahCount = "৪";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 23;
        bookSubChapterId = 26;
        title = "অকীল (কার্য নির্বাহক)";
        ayahCount = "৯";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 24;
        bookSubChapterId = 27;
        title = "ওয়াসী (সর্বব্যাপী)";
        ayahCount = "৮";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 25;
        bookSubChapterId = 28;
        title = "হাসীব (হিসাব গ্রহণকারী)";
        ayahCount = "৩";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        bookMainChapterId = 26;
        bookSubChapterId = 29;
        title = "মুকীত (শক্তিমান)";
        ayahCount = "১";
        getChapters.add(new SubChapter(bookMainChapterId, bookSubChapterId, title, ayahCount));

        // A new ArrayList is created on every call, so one caller changing its list does not
        // affect the next call.
        return getChapters;
    }

}
