/*
 * Lists the thirty juz as expandable groups, each holding ayah rows fetched from BookDao, and
 * defines a child-click handler that opens HafeziViewer at an ayah. onCreateView shows a progress
 * indicator. onViewCreated starts loadJuzList, which builds the groups on a background thread and
 * then, on the main thread, hides the indicator, creates the SurahAdapter and attaches it.
 * Expanding a group asks the adapter to collapse the one recorded in selectedPosition and scrolls
 * the new group to the top. Scrolling hides the floating button held statically by
 * HafeziMainFragment, and idling shows it.
 */
package com.elrevio.markazulquran.books.hafeziquran.fragment;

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
import com.elrevio.markazulquran.books.hafeziquran.adapter.juz.Ayah;
import com.elrevio.markazulquran.books.hafeziquran.adapter.juz.Surah;
import com.elrevio.markazulquran.books.hafeziquran.adapter.juz.SurahAdapter;
import com.elrevio.markazulquran.books.hafeziquran.viewer.HafeziViewer;
import com.elrevio.markazulquran.data2.BookDao;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JuzFragment extends Fragment {
    /**
     * Written on the background thread in loadJuzList and read inside the block posted to the main
     * Handler. The post orders the write before the read.
     */
    private List<Surah> juzItems;
    /**
     * Replaced in loadJuzList once data arrives; the expand-collapse listener and the
     * collapseParent calls go to that replacement.
     */
    private SurahAdapter juzAdapter;
    private RecyclerView juzList;
    /**
     * Visible from onCreateView until the loaded list is bound.
     */
    private CircularProgressIndicator progressIndicator;
    /**
     * -1 means nothing has been selected yet. It is set only in the onParentExpanded callback, which compares
     * against it.
     */
    private int selectedPosition = -1;

    public static JuzFragment newInstance() {
        return new JuzFragment();
    }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
    juzList = view.findViewById(R.id.recycler_common);
    // Shown here so it covers the wait until loadJuzList binds the data.
    progressIndicator = view.findViewById(R.id.progress_indicator);
    progressIndicator.show();
    return view;
}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list so juzAdapter is not null before the background load finishes.
        juzAdapter = new SurahAdapter(getActivity(), new ArrayList<>());
        loadJuzList();
        juzAdapter.setListener(new SurahAdapter.OnChildClickListener() {
            @Override
            public boolean onChildClick(int groupPosition, int childPosition) {
                // groupAt and childAt are static lookups on SurahAdapter, indexed by the group and
                // child positions the callback receives.
                Surah surah = (Surah) SurahAdapter.groupAt(groupPosition);
                Ayah ayah = (Ayah) SurahAdapter.childAt(groupPosition, childPosition);

                // The ayah's number is passed to the viewer under the key "position" and is also
                // logged at debug level.
                int position = ayah.getNumber();
                Log.d("JuzFragment", " Arbaa: " + position);

                Bundle bundle = new Bundle();
                bundle.putInt("position", position);

                Intent intent = new Intent(getActivity(), HafeziViewer.class);
                intent.putExtras(bundle);
                // getActivity() returns null once the fragment is detached; in that case this
                // check skips starting the viewer.
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
                return false;
            }
        });

        // Hides the shared floating button during vertical scrolling and shows it again when the
        // list stops.
        juzList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Show the button again once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) HafeziMainFragment.fab.show();
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hide the button while the list scrolls.
                if (dy > 0 || dy < 0 && HafeziMainFragment.fab.isShown()) HafeziMainFragment.fab.hide();


            }
        });
    }


    /**
     * Runs from onViewCreated. Every view change it makes happens inside the Handler post, because
     * views may only be touched from the main thread.
     */
    private void loadJuzList() {
        // Build the items off the main thread, then bind them on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The thirty BookDao.getJuzList queries run here, off the main thread.
                juzItems = buildJuzItems();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the indicator started in onCreateView, now that the data is ready.
                        progressIndicator.hide();

                        // A new adapter built on the loaded list replaces the empty placeholder
                        // created in onViewCreated.
                        juzAdapter = new SurahAdapter(getContext(), juzItems);

                        juzAdapter.notifyDataSetChanged();
                        // The layout manager is set before the adapter. The cast in the onParentExpanded callback
                        // relies on it being a LinearLayoutManager.
                        juzList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Tells the RecyclerView that its own size does not depend on the
                        // adapter's contents. Item changes then do not trigger a relayout of the
                        // list's bounds.
                        juzList.setHasFixedSize(true);
                        juzList.setAdapter(juzAdapter);
                        // Animates child rows appearing and disappearing as groups expand and
                        // collapse.
                        juzList.setItemAnimator(new DefaultItemAnimator());

                        // Expanding a group collapses the previously recorded one and brings the
                        // new group's header to the top of the list.
                        juzAdapter.setExpandCollapseListener(new com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter.ExpandCollapseListener() {
                            @Override
                            public void onParentCollapsed(int positionStart) {/* NOTE: Left blank for interface implementation. */}

                            @Override
                            public void onParentExpanded(int positionStart) {
                                // For example, with selectedPosition 2, expanding position 5
                                // collapses 2 and then records 5. Re-expanding the recorded
                                // position collapses nothing, and neither does the first expansion
                                // while selectedPosition is still -1.
                                if (selectedPosition != -1 && positionStart != selectedPosition)
                                    juzAdapter.collapseParent(selectedPosition);

                                selectedPosition = positionStart;
                                LinearLayoutManager llm = (LinearLayoutManager) juzList.getLayoutManager();
                                // Offset 0 puts the expanded group's header at the top edge so its
                                // children appear below it.
                                if (llm != null) llm.scrollToPositionWithOffset(positionStart, 0);

                            }
                        });
                    }
                });
            }
        });
        // shutdown() right after execute stops the executor from taking new tasks but still lets
        // the queued task run. The executor's thread ends when that task finishes.
        executor.shutdown();
    }

    /**
     * Returns the list of the thirty juz items.
     */
    private List<Surah> buildJuzItems() {
        // Each item gets its juz number, a fixed title string, the number in Bengali digits, a
        // label containing that number, and the rows getJuzList returns for it. The queries run in
        // order from 1 to 30 on the calling thread.
        BookDao db = BookDao.getInstance(getActivity());
        // Arrays.asList returns a fixed-size list, so entries cannot be added or removed. This
        // list is the one passed to the adapter in loadJuzList.
        return Arrays.asList(
                new Surah(1, "\u0627\u0644\u0653\u0645\u0651\u0653\u06da\u200f \ufd3f\u06f1\ufd3e", "১", "পারা-১", db.getJuzList(1)),
                new Surah(2, "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u06e1\u0644\u064f \u0627\u0644\u0633\u0651\u064f\u0641\u064e\u0647\u064e\u0627\u0653\u0621\u064f", "২", "পারা-২", db.getJuzList(2)),
                new Surah(3, "\u062a\u0650\u0644\u06e1\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u0633\u064f\u0644\u064f", "৩", "পারা-৩", db.getJuzList(3)),
                new Surah(4, "\u0644\u064e\u0646\u06e1 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627 \u0627\u0644\u06e1\u0628\u0650\u0631\u0651\u064e", "৪", "পারা-৪", db.getJuzList(4)),
                new Surah(5, "\u0648\u0651\u064e\u0627\u0644\u06e1\u0645\u064f\u062d\u06e1\u0635\u064e\u0646\u0670\u062a\u064f \u0645\u0650\u0646\u064e \u0627\u0644\u0646\u0651\u0650\u0633\u064e\u0627\u0653\u0621\u0650", "৫", "পারা-৫", db.getJuzList(5)),
                new Surah(6, "\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u0651\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0627\u0644\u06e1\u062c\u064e\u0640\u0640\u0647\u06e1\u0631\u064e", "৬", "পারা-৬", db.getJuzList(6)),
                new Surah(7, "\u0648\u064e\u0627\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u06e1\u0627 \u0645\u064e\u0627\u06e4 \u0627\u064f\u0646\u06e1\u0632\u0650\u0644\u064e", "৭", "পারা-৭", db.getJuzList(7)),
                new Surah(8, "\u0648\u064e\u0644\u064e\u0648\u06e1 \u0627\u064e\u0646\u0651\u064e\u0640\u0646\u064e\u0627 \u0646\u064e\u0632\u0651\u064e\u0644\u06e1\u0646\u064e\u0627\u06e4", "৮", "পারা-৮", db.getJuzList(8)),
                new Surah(9, "\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u06e1\u0645\u064e\u0644\u064e\u0627\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "৯", "পারা-৯", db.getJuzList(9)),
                new Surah(10, "\u0648\u064e\u0627\u0639\u06e1\u0644\u064e\u0645\u064f\u0648\u06e1\u06e4\u0627 \u0627\u064e\u0646\u0651\u064e\u0645\u064e\u0627", "১০", "পারা-১০", db.getJuzList(10)),
                new Surah(11, "\u064a\u064e\u0639\u06e1\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u06e1\u0646\u064e \u0627\u0650\u0644\u064e\u064a\u06e1\u0643\u064f\u0645\u06e1", "১১", "পারা-১১", db.getJuzList(11)),
                new Surah(12, "\u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u06e1 \u062f\u064e\u0627\u0653 \u0628\u0651\u064e\u0629\u064d", "১২", "পারা-১২", db.getJuzList(12)),
                new Surah(13, "\u0648\u064e\u0645\u064e\u0627\u06e4 \u0627\u064f\u0628\u064e\u0631\u0651\u0650\u0626\u064f \u0646\u064e\u0641\u06e1\u0633\u0650\u0649\u06e1\u200c\u06da", "১৩", "পারা-১৩", db.getJuzList(13)),
                new Surah(14, "\u0631\u064f\u0628\u064e\u0645\u064e\u0627 \u064a\u064e\u0648\u064e\u062f\u0651\u064f \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "১৪", "পারা-১৪", db.getJuzList(14)),
                new Surah(15, "\u0633\u064f\u0628\u06e1\u062d\u0670\u0646\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1\u06e4 \u0627\u064e\u0633\u06e1\u0631\u0670\u0649", "১৫", "পারা-১৫", db.getJuzList(15)),
                new Surah(16, "\u0642\u064e\u0627\u0644\u064e \u0627\u064e \u0644\u064e\u0645\u06e1 \u0627\u064e \u0642\u064f\u0644\u0652 \u0644\u0651\u064e\u0643\u064e", "১৬", "পারা-১৬", db.getJuzList(16)),
                new Surah(17, "\u0627\u0650\u0642\u06e1\u062a\u064e\u0631\u064e\u0628\u064e \u0644\u0650\u0644\u0646\u0651\u064e\u0627\u0633\u0650", "১৭", "পারা-১৭", db.getJuzList(17)),
                new Surah(18, "\u0642\u064e\u062f\u06e1 \u0627\u064e\u0641\u06e1\u0644\u064e\u062d\u064e \u0627\u0644\u06e1\u0645\u064f\u0624\u06e1\u0645\u0650\u0646\u064f\u0648\u06e1\u0646\u064e\u06d9\u200f \ufd3f\u06f1\ufd3e", "১৮", "পারা-১৮", db.getJuzList(18)),
                new Surah(19, "\u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u06e1\u0646\u064e", "১৯", "পারা-১৯", db.getJuzList(19)),
                new Surah(20, "\u0627\u064e\u0645\u0651\u064e\u0646\u06e1 \u062e\u064e\u0644\u064e\u0642\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0670\u0648\u0670\u062a\u0650", "২০", "পারা-২০", db.getJuzList(20)),
                new Surah(21, "\u0627\u064f\u062a\u06e1\u0644\u064f \u0645\u064e\u0627\u06e4 \u0627\u064f\u0648\u06e1\u062d\u0650\u0649\u064e", "২১", "পারা-২১", db.getJuzList(21)),
                new Surah(22, "\u0648\u064e\u0645\u064e\u0646\u06e1 \u064a\u0651\u064e\u0642\u06e1\u0646\u064f\u062a\u06e1", "২২", "পারা-২২", db.getJuzList(22)),
                new Surah(23, "\u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u0649\u064e \u0644\u064e\u0627\u06e4", "২৩", "পারা-২৩", db.getJuzList(23)),
                new Surah(24, "\u0641\u064e\u0645\u064e\u0646\u06e1 \u0627\u064e\u0638\u06e1\u0644\u064e\u0645\u064f", "২৪", "পারা-২৪", db.getJuzList(24)),
                new Surah(25, "\u0627\u0650\u0644\u064e\u064a\u06e1\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u0651\u064f", "২৫", "পারা-২৫", db.getJuzList(25)),
                new Surah(26, "\u062d\u0670\u0645\u0653\u200f \ufd3f\u06f1\ufd3e", "২৬", "পারা-২৬", db.getJuzList(26)),
                new Surah(27, "\u0642\u064e\u0627\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u06e1\u0628\u064f\u0643\u064f\u0645\u06e1", "২৭", "পারা-২৭", db.getJuzList(27)),
                new Surah(28, "\u0642\u064e\u062f\u06e1 \u0633\u064e\u0645\u0650\u0639\u064e \u0627\u0644\u0644\u0651\u0670\u0647\u064f", "২৮", "পারা-২৮", db.getJuzList(28)),
                new Surah(29, "\u062a\u064e\u0628\u0670\u0631\u064e\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u0649\u06e1", "২৯", "পারা-২৯", db.getJuzList(29)),
                new Surah(30, "\u0639\u064e\u0645\u0651\u064e \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0653\u0621\u064e\u0644\u064f\u0648\u06e1\u0646\u064e\u200c\u06da\u200f \ufd3f\u06f1\ufd3e", "৩০", "পারা-৩০", db.getJuzList(30))
        );

    }
}
