/*
 * Shows the thirty juz as an expandable list and opens AyahActivity for a tapped child row.
 * onCreateView shows a progress indicator. onViewCreated then starts loadJuzList, which builds the
 * groups on a single background thread through buildJuzList and returns to the main thread to hide
 * the indicator and attach a fresh adapter with an expand listener. selectedPosition is shared
 * state between expand events. It lets at most one group stay open through this listener.
 */
package com.elrevio.markazulquran.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.ayah.adapter.ExpandableViewerAdapter;
import com.elrevio.markazulquran.database8.IntroJuzDao;
import com.elrevio.markazulquran.model9.AyahAudio;
import com.elrevio.markazulquran.model9.Surah;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment to display a list of Juz with expandable groups.
 */
public class JuzListFragment extends Fragment {

    RecyclerView recyclerView;
    private ExpandableViewerAdapter adapter;
    private List<Surah> juzList;
    private CircularProgressIndicator progressIndicator;
    /**
     * Index of the group most recently expanded through the listener, or -1 before any expansion.
     * Collapsing a group by hand leaves it unchanged, because onParentCollapsed is empty.
     */
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = v.findViewById(R.id.recycler_common);
        progressIndicator = v.findViewById(R.id.progress_indicator);
        // The indicator stays visible until the background load in loadJuzList posts its result
        // back to the main thread.
        progressIndicator.show();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty placeholder adapter, so that setChildClickListener below has an adapter to
        // attach to before the real data exists.
        adapter = new ExpandableViewerAdapter(getActivity(), new ArrayList<>());

        // Returns at once. The list is filled later on the main thread, after buildJuzList
        // finishes.
        loadJuzList();

        // Listen for child clicks
        adapter.setChildClickListener(new ExpandableViewerAdapter.ChildClickListener() {
            @Override
            public boolean onChildClick(int groupPosition, int childPosition) {
                // getGroup and getChild are called on the adapter class, not on the adapter field,
                // and their results are cast to the model types built in buildJuzList.
                Surah group = (Surah) ExpandableViewerAdapter.getGroup(groupPosition);
                AyahAudio selectedData = (AyahAudio) ExpandableViewerAdapter.getChild(groupPosition, childPosition);

                // Data from group/book
                String juzName = group.getMeaning();
                String ayahRange = group.getName();

                // Data from child row
                selectedData.getPage();
                int ayahNumber = selectedData.getAyahNumber();

                Log.d("JuzFragment", "ayahRange: " + ayahRange + " Hizb: " + ayahNumber);
                // Pass data to AyahActivity
                Bundle bundle = new Bundle();
                // Group positions start at 0 while juz ids start at 1, so tapping the first group
                // sends juzId 1.
                int juzId = groupPosition + 1;
                bundle.putInt("juzId", juzId);
                // AyahListFragment splits this string on a comma into an offset and a count, so it
                // must keep the "offset,count" form.
                bundle.putString("range", ayahRange);
                bundle.putString("juzName", juzName);
                // The child's ayah number is passed as a list position, which AyahListFragment
                // hands straight to scrollToPosition.
                bundle.putInt("LAST_READ_POSITION", ayahNumber);
                // These two extras go only to AyahActivity. AyahListFragment reads just juzId,
                // range, juzName and LAST_READ_POSITION.
                bundle.putString("from", "app");
                bundle.putString("whichFrag", "juz");

                Intent intent = new Intent(getActivity(), AyahActivity.class);
                intent.putExtras(bundle);

                // Start the activity
                if (getActivity() != null) {
                    // The fragment may already be detached when the click arrives, and then the
                    // activity is not started.
                    getActivity().startActivity(intent);
                }

                return false;
            }
        });
    }
    private void loadJuzList() {
        // A fresh single-thread executor is made on each call. Only one task is ever submitted to
        // it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // Background work
            juzList = buildJuzList();

            // Views may only be touched on the main thread, so the UI update is posted to a
            // main-looper Handler instead of running on the executor thread.
            handler.post(() -> {
                // Hides the indicator shown in onCreateView, once the list data is ready.
                progressIndicator.hide();

                // Update adapter
                adapter = new ExpandableViewerAdapter(getContext(), juzList);
                // Replaces the placeholder adapter from onViewCreated with one built from juzList.
                // The expand listener is set on this new instance.
                adapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Gives accordion behaviour. Expanding a group collapses the one recorded in
                // selectedPosition. For example, with group 2 open, expanding group 5 collapses 2
                // and stores 5.
                adapter.setExpandCollapseListener(new com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter.ExpandCollapseListener() {
                    @Override
                    public void onParentCollapsed(int groupPosition) {
                    }

                    @Override
                    public void onParentExpanded(int groupPosition) {
                        // Collapse previously expanded group
                        if (selectedPosition != -1 && groupPosition != selectedPosition) {
                            // Skipped when nothing was expanded yet, or when the same group is
                            // expanded again, so a group never collapses itself.
                            adapter.collapseParent(selectedPosition);
                        }

                        // Update current selected position
                        selectedPosition = groupPosition;

                        // Scroll expanded group to top
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // An offset of 0 puts the expanded group's row at the very top of the
                            // list, which leaves the most room for its children below.
                            layoutManager.scrollToPositionWithOffset(groupPosition, 0);
                        }
                    }
                });
            });
        });
        // shutdown does not cancel the submitted task. It lets that task finish and then lets the
        // thread end, so no thread is left idle.
        executor.shutdown();
    }



    /**
     * Runs on the executor thread and makes thirty juzDao.getJuzById lookups there. getActivity()
     * is read on that thread too, so it may be null if the fragment detaches during the load.
     */
    private List<Surah> buildJuzList() {
        IntroJuzDao juzDao = IntroJuzDao.getInstance(getActivity());
        // The ranges are contiguous. Each offset equals the previous offset plus its count. For
        // example, "0,148" is followed by 0 + 148 = 148 in "148,111", and that by 148 + 111 = 259.
        // The last range, "5672,564", ends at 6236. Changing one count means shifting every later
        // offset.
        return Arrays.asList(
                new Surah(1, "0,148", "\u0627\u0644\u0653\u0645\u0651\u0653\u06da\u200f \ufd3f\u06f1\ufd3e", "\u09aa\u09be\u09b0\u09be-\u09e7", juzDao.getJuzById(1)),
                new Surah(2, "148,111", "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u06e1\u0644\u064f \u0627\u0644\u0633\u0651\u064f\u0641\u064e\u0647\u064e\u0627\u0653\u0621\u064f", "\u09aa\u09be\u09b0\u09be-\u09e8", juzDao.getJuzById(2)),
                new Surah(3, "259,125", "\u062a\u0650\u0644\u06e1\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u0633\u064f\u0644\u064f", "\u09aa\u09be\u09b0\u09be-\u09e9", juzDao.getJuzById(3)),
                new Surah(4, "384,132", "\u0644\u064e\u0646\u06e1 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627 \u0627\u0644\u06e1\u0628\u0650\u0631\u0651\u064e", "\u09aa\u09be\u09b0\u09be-\u09ea", juzDao.getJuzById(4)),
                new Surah(5, "516,124", "\u0648\u0651\u064e\u0627\u0644\u06e1\u0645\u064f\u062d\u06e1\u0635\u064e\u0646\u0670\u062a\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0646\u0651\u0650\u0633\u064e\u0627\u0653\u0621\u0650", "\u09aa\u09be\u09b0\u09be-\u09eb", juzDao.getJuzById(5)),
                new Surah(6, "640,111", "\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u0651\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u0644\u06e1\u062c\u064e\u0640\u0640\u0647\u06e1\u0631\u064e", "\u09aa\u09be\u09b0\u09be-\u09ec", juzDao.getJuzById(6)),
                new Surah(7, "751,148", "\u0648\u064e\u0627\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u06e1\u0627 \u0645\u064e\u0627\u06e4 \u0627\u064f\u0646\u06e1\u0632\u0650\u0644\u064e", "\u09aa\u09be\u09b0\u09be-\u09ed", juzDao.getJuzById(7)),
                new Surah(8, "899,142", "\u0648\u064e\u0644\u064e\u0648\u06e1 \u0627\u064e\u0646\u0651\u064e\u0640\u0646\u064e\u0627 \u0646\u064e\u0632\u0651\u064e\u0644\u06e1\u0646\u064e\u0627\u06e4", "\u09aa\u09be\u09b0\u09be-\u09ee", juzDao.getJuzById(8)),
                new Surah(9, "1041,159", "\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u06e1\u0645\u064e\u0644\u064e\u0627\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be-\u09ef", juzDao.getJuzById(9)),
                new Surah(10, "1200,128", "\u0648\u064e\u0627\u0639\u06e1\u0644\u064e\u0645\u064f\u0648\u06e1\u06e4\u0627 \u0627\u064e\u0646\u0651\u064e\u0645\u064e\u0627", "\u09aa\u09be\u09b0\u09be-\u09e7\u09e6", juzDao.getJuzById(10)),
                new Surah(11, "1328,150", "\u064a\u064e\u0639\u06e1\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u06e1\u0646\u064e \u0627\u0650\u0644\u064e\u064a\u06e1\u0643\u064f\u0645\u06e1", "\u09aa\u09be\u09b0\u09be-\u09e7\u09e7", juzDao.getJuzById(11)),
                new Surah(12, "1478,170", "\u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u06e1 \u062f\u064e\u0627\u0653 \u0628\u0651\u064e\u0629\u064d", "\u09aa\u09be\u09b0\u09be-\u09e7\u09e8", juzDao.getJuzById(12)),
                new Surah(13, "1648,155", "\u0648\u064e\u0645\u064e\u0627\u06e4 \u0627\u064f\u0628\u064e\u0631\u0651\u0650\u0626\u064f \u0646\u064e\u0641\u06e1\u0633\u0650\u0649\u06e1\u200c\u06da", "\u09aa\u09be\u09b0\u09be-\u09e7\u09e9", juzDao.getJuzById(13)),
                new Surah(14, "1803,226", "\u0631\u064f\u0628\u064e\u0645\u064e\u0627 \u064a\u064e\u0648\u064e\u062f\u0651\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be-\u09e7\u09ea", juzDao.getJuzById(14)),
                new Surah(15, "2029,185", "\u0633\u064f\u0628\u06e1\u062d\u0670\u0646\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1\u06e4 \u0627\u064e\u0633\u06e1\u0631\u0670\u0649", "\u09aa\u09be\u09b0\u09be-\u09e7\u09eb", juzDao.getJuzById(15)),
                new Surah(16, "2214,269", "\u0642\u064e\u0627\u0644\u064e \u0627\u064e \u0644\u064e\u0645\u06e1 \u0627\u064e \u0642\u064f\u0644\u0652 \u0644\u0651\u064e\u0643\u064e", "\u09aa\u09be\u09b0\u09be-\u09e7\u09ec", juzDao.getJuzById(16)),
                new Surah(17, "2483,190", "\u0627\u0650\u0642\u06e1\u062a\u064e\u0631\u064e\u0628\u064e \u0644\u0650\u0644\u0646\u0651\u064e\u0627\u0633\u0650", "\u09aa\u09be\u09b0\u09be-\u09e7\u09ed", juzDao.getJuzById(17)),
                new Surah(18, "2673,202", "\u0642\u064e\u062f\u06e1 \u0627\u064e\u0641\u06e1\u0644\u064e\u062d\u064e \u0627\u0644\u06e1\u0645\u064f\u0624\u06e1\u0645\u0650\u0646\u064f\u0648\u06e1\u0646\u064e\u06d9\u200f \ufd3f\u06f1\ufd3e", "\u09aa\u09be\u09b0\u09be-\u09e7\u09ee", juzDao.getJuzById(18)),
                new Surah(19, "2875,343", "\u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "\u09aa\u09be\u09b0\u09be-\u09e7\u09ef", juzDao.getJuzById(19)),
                new Surah(20, "3218,166", "\u0627\u064e\u0645\u0651\u064e\u0646\u06e1 \u062e\u064e\u0644\u064e\u0642\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650", "\u09aa\u09be\u09b0\u09be-\u09e8\u09e6", juzDao.getJuzById(20)),
                new Surah(21, "3384,179", "\u0627\u064f\u062a\u06e1\u0644\u064f \u0645\u064e\u0627\u06e4 \u0627\u064f\u0648\u06e1\u062d\u0650\u0649\u064e", "\u09aa\u09be\u09b0\u09be-\u09e8\u09e7", juzDao.getJuzById(21)),
                new Surah(22, "3563,163", "\u0648\u064e\u0645\u064e\u0646\u06e1 \u064a\u0651\u064e\u0642\u06e1\u0646\u064f\u062a\u06e1", "\u09aa\u09be\u09b0\u09be-\u09e8\u09e8", juzDao.getJuzById(22)),
                new Surah(23, "3726,363", "\u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u0649\u064e \u0644\u064e\u0627\u06e4", "\u09aa\u09be\u09b0\u09be-\u09e8\u09e9", juzDao.getJuzById(23)),
                new Surah(24, "4089,175", "\u0641\u064e\u0645\u064e\u0646\u06e1 \u0627\u064e\u0638\u06e1\u0644\u064e\u0645\u064f", "\u09aa\u09be\u09b0\u09be-\u09e8\u09ea", juzDao.getJuzById(24)),
                new Surah(25, "4264,246", "\u0627\u0650\u0644\u064e\u064a\u06e1\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u0651\u064f", "\u09aa\u09be\u09b0\u09be-\u09e8\u09eb", juzDao.getJuzById(25)),
                new Surah(26, "4510,195", "\u062d\u0670\u0645\u0653\u200f \ufd3f\u06f1\ufd3e", "\u09aa\u09be\u09b0\u09be-\u09e8\u09ec", juzDao.getJuzById(26)),
                new Surah(27, "4705,399", "\u0642\u064e\u0627\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u06e1\u0628\u064f\u0643\u064f\u0645\u06e1", "\u09aa\u09be\u09b0\u09be-\u09e8\u09ed", juzDao.getJuzById(27)),
                new Surah(28, "5104,137", "\u0642\u064e\u062f\u06e1 \u0633\u064e\u0645\u0650\u0639\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f", "\u09aa\u09be\u09b0\u09be-\u09e8\u09ee", juzDao.getJuzById(28)),
                new Surah(29, "5241,431", "\u062a\u064e\u0628\u0670\u0631\u064e\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1", "\u09aa\u09be\u09b0\u09be-\u09e8\u09ef", juzDao.getJuzById(29)),
                new Surah(30, "5672,564", "\u0639\u064e\u0645\u0651\u064e \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0653\u0621\u064e\u0644\u064f\u0648\u06e1\u0646\u064e\u200c\u06da\u200f \ufd3f\u06f1\ufd3e", "\u09aa\u09be\u09b0\u09be-\u09e9\u09e6", juzDao.getJuzById(30))
        );
    }
}
