/*
 * Shows the book's chapters as an expandable list whose child rows come from MasailDao, and sends
 * each tapped child either to a nested section list or to the MasailViewer activity. onViewCreated
 * starts a 1200 ms timer that unblocks back navigation, then calls loadChapters, which builds the
 * group list on a worker thread and hands it to the main thread to create the adapter and attach
 * it to the RecyclerView. The expand listener records the last expanded group in selectedPosition
 * so it can be collapsed when another opens. Back presses from the hardware key and from the
 * toolbar are both gated by backBlocked.
 */
package com.elrevio.markazulquran.masailofprayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.database4.MasailDao;
import com.elrevio.markazulquran.masail.list.MasailAdapter;
import com.elrevio.markazulquran.masail.list.MasailGroup;
import com.elrevio.markazulquran.masail.list.MasailItem;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChapterListFragment extends Fragment {

    /**
     * Assigned only when a child tap opens the nested section list; each such tap begins a new
     * transaction on the activity's fragment manager.
     */
    private FragmentTransaction transaction;
    private RecyclerView recyclerView;
    private MasailAdapter adapter;
    private CircularProgressIndicator progressIndicator;
    /**
     * Written on the worker thread in loadChapters and read on the main thread in the posted task;
     * the post orders the read after the write.
     */
    private List<MasailGroup> chapters;
    /**
     * -1 means no group has been reported yet. When a different group is reported later, the
     * previous one is passed to adapter.collapseParent first.
     */
    private int selectedPosition = -1;

    /**
     * Starts true and is cleared 1200 ms after onViewCreated; until then both the back key and the
     * toolbar navigation click are swallowed without leaving the screen.
     */
    private boolean backBlocked = true;
    /**
     * Bound to the main looper so the delayed reset of backBlocked runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads the chapter data off the UI thread because buildChapterList makes one DAO query per
     * group that has children, then switches back to the main thread for all view work, since
     * views may only be touched there.
     */
    private void loadChapters() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // Runs on the executor's single worker thread.
            chapters = buildChapterList();

            // Everything inside touches views and the adapter, so it is posted to the main looper.
            mainHandler.post(() -> {
                // Hide the progress indicator
                progressIndicator.setVisibility(View.GONE);
                progressIndicator.hide();

                // Replaces the placeholder adapter made in onViewCreated with one holding the
                // loaded chapters.
                adapter = new MasailAdapter(getContext(), chapters);
                adapter.notifyDataSetChanged();

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // Expanding a group collapses the previously expanded one and scrolls the list so
                // the new group sits at the top. For example, with group 2 open, expanding group 5
                // calls collapseParent(2), stores 5 and scrolls to position 5 with zero offset.
                adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
                    @Override
                    public void onParentExpanded(int groupPosition) {
                        // Reporting the same group twice does not call adapter.collapseParent on it.
                        if (selectedPosition != -1 && groupPosition != selectedPosition) {
                            adapter.collapseParent(selectedPosition);
                        }
                        selectedPosition = groupPosition;

                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(groupPosition, 0);
                        }
                    }

                    // The stored position is left as is on collapse, so the next expand of a
                    // different group still calls collapseParent on the last expanded group even
                    // though it is already closed.
                    @Override
                    public void onParentCollapsed(int groupPosition) {
                    }
                });
            });
        });
        // shutdown lets the already submitted task run to completion and ends the thread once it
        // finishes; this executor accepts no further tasks.
        executor.shutdown();
    }


    /**
     * Inflates the shared recycler layout and shows the progress indicator, which stays visible
     * until the posted task in loadChapters hides it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_common);

        progressIndicator = view.findViewById(R.id.progress_indicator);
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicator.show();
        return view;
    }

    /**
     * Sets the toolbar title and gives the root view focus so that its key listener receives the
     * back key.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.masailofprayer);
        }

        if (getView() != null) {
            // A view must be focusable in touch mode to keep focus while the user touches the
            // screen, and only the focused view gets key events through setOnKeyListener.
            getView().setFocusableInTouchMode(true);
        }
        if (getView() != null) {
            getView().requestFocus();
        }

        if (getView() != null) {
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back key is consumed; it only navigates back once the start delay has passed
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                        if (!backBlocked && getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        return true;
                    }
                    // Other keys, and the ACTION_DOWN event of back, return false and are left to
                    // default handling.
                    return false;
                }
            });
        }
    }


    /**
     * Starts the back-press delay, sets up a placeholder adapter, starts loading, registers
     * child-tap routing, and turns the toolbar's drawer icon into a navigation button that goes
     * back.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After 1200 ms on the main thread, backBlocked becomes false and both back paths start
        // working.
        handler.postDelayed(() -> {
            backBlocked = false;
        }, 1200);

        this.adapter = new MasailAdapter(getActivity(), new ArrayList<>());
        loadChapters();

        // Picks a destination from the ids stored in the tapped group and child items, not from
        // their list positions.
        adapter.setOnChildClickListener(new MasailAdapter.OnChildClickListener() {
            @Override
            public boolean onChildClick(int groupPosition, int childPosition) {

                // Looked up through static methods on MasailAdapter using the tapped group and
                // child positions.
                MasailGroup parentInfo = (MasailGroup) MasailAdapter.getGroup(groupPosition);
                MasailItem childInfo = (MasailItem) MasailAdapter.getChild(groupPosition, childPosition);

                int groupId = parentInfo.getId();
                int childId = childInfo.getId();

                // groupId and childId are compared with fixed values. Group 3, child 4 is the only
                // case that does not open the viewer.
                if (groupId == 3) {

                    // Group 3, child 4 opens the nested section list
                    if (childId == 4) {

                        // Swaps this list out for the section list in the activity's main
                        // container; adding the transaction to the back stack lets back return
                        // here.
                        SectionListFragment nested = new SectionListFragment();

                        if (getActivity() != null) {
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        }

                        // The four arguments are the enter, exit, pop-enter and pop-exit
                        // animations; the 0 means no animation for the section list leaving when
                        // the back stack is popped.
                        transaction.setCustomAnimations(
                                R.anim.enter_from_left,
                                R.anim.exit_to_right,
                                R.anim.enter_from_right,
                                0
                        );

                        // Replace main container with nested fragment
                        transaction.replace(R.id.main_container, nested);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }

                    // Other children of group 3 open the viewer
                    else {
                        Intent intent = new Intent(getActivity(), MasailViewer.class);
                        // The viewer gets childId minus one; for example, child 1 is sent as
                        // position 0.
                        intent.putExtra("position", childId - 1);
                        startActivity(intent);
                    }
                }

                // All other groups open the viewer
                else {
                    Intent intent = new Intent(getActivity(), MasailViewer.class);
                    intent.putExtra("position", childId - 1);
                    startActivity(intent);
                }

                // Returns false on every route, whichever destination was opened.
                return false;
            }
        });


        // MainActivity.toggle is static, so this changes the shared toolbar toggle; with the
        // drawer indicator off, the toolbar navigation button calls the listener set below.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);

        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gate as the back key: the click does nothing for the first 1200 ms.
                if (getActivity() != null && !backBlocked) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    /**
     * Returns 20 groups with ids 1 to 20 in order, each with two strings and a child list. Groups
     * 1, 2, 6 and 12 get an empty child list and no DAO query; every other group gets
     * dao.getSummariesByGroup called with its own id. Groups 6 and 12 pass null as their second
     * string. Arrays.asList gives a fixed-size list. Called from loadChapters on the worker
     * thread.
     */
    public List<MasailGroup> buildChapterList() {
        MasailDao dao = MasailDao.getInstance(getActivity());
        return Arrays.asList(
                new MasailGroup(1, "প্রকাশকের কথা", "মাওলানা ওবায়দুল্লাহ", Collections.emptyList()),
                new MasailGroup(2, "অভিমত", "হযরত মাওলানা আবুল বাশার মুহাম্মাদ সাইফুল ইসলাম", Collections.emptyList()),
                new MasailGroup(3, "ভূমিকা", "মাওলানা মুহাম্মদ আবদুল মতিন", dao.getSummariesByGroup(3)),
                new MasailGroup(4, "ইকামতের বাক্যগুলো দু'বার করে বলা সুন্নত", "অনুচ্ছেদ ৩ টি", dao.getSummariesByGroup(4)),
                new MasailGroup(5, "নামাযে কব্জির উপর হাত বেঁধে নাভির নীচে রাখা সুন্নত", "অনুচ্ছেদ ৯ টি", dao.getSummariesByGroup(5)),
                new MasailGroup(6, "ছানা কোনটি পড়া উত্তম?", null, Collections.emptyList()),
                new MasailGroup(7, "মুকতাদী সূরা ফাতেহা পড়বে না", "অনুচ্ছেদ ৮ টি", dao.getSummariesByGroup(7)),
                new MasailGroup(8, "নামাযে নিম্নস্বরে আমীন বলা সুন্নত", "অনুচ্ছেদ ১০ টি", dao.getSummariesByGroup(8)),
                new MasailGroup(9, "শুধু তাকবীরে তাহরীমার সময় রফয়ে ইয়াদাইন সুন্নত", "অনুচ্ছেদ ১০ টি", dao.getSummariesByGroup(9)),
                new MasailGroup(10, "সেজদায় যাওয়ার সময় আগে হাঁটু, পরে হাত, তারপর চেহারা রাখা সুন্নত", "অনুচ্ছেদ ১১ টি", dao.getSummariesByGroup(10)),
                new MasailGroup(11, "প্রথম রাকাত শেষ করে সোজা উঠে দাঁড়ানো সুন্নত", "অনুচ্ছেদ ৬ টি", dao.getSummariesByGroup(11)),
                new MasailGroup(12, "তাশাহহুদে বসার সুন্নত পদ্ধতি", null, Collections.emptyList()),
                new MasailGroup(13, "জুমআর আগের ও পরের সুন্নত", "অনুচ্ছেদ ৫ টি", dao.getSummariesByGroup(13)),
                new MasailGroup(14, "ঈদের নামাযে অতিরিক্ত ছয় তাকবীর হবে", "অনুচ্ছেদ ৫ টি", dao.getSummariesByGroup(14)),
                new MasailGroup(15, "জানাযার নামায পড়ার পদ্ধতি", "অনুচ্ছেদ ৫ টি", dao.getSummariesByGroup(15)),
                new MasailGroup(16, "তারাবী বিশ রাকাত পড়া সুন্নত", "অনুচ্ছেদ ১০ টি", dao.getSummariesByGroup(16)),
                new MasailGroup(17, "মহিলাদের নামায-পদ্ধতি পুরুষের নামাযের মত নয়", "অনুচ্ছেদ ৩ টি", dao.getSummariesByGroup(17)),
                new MasailGroup(18, "উমরী কাযা : কুরআন-সুন্নাহর \u0986\u09b2\u09c7\u09be\u0995\u09c7", "অনুচ্ছেদ ৬ টি", dao.getSummariesByGroup(18)),
                new MasailGroup(19, "বিতর নামায পড়ার তরীকা", "অনুচ্ছেদ ১১ টি", dao.getSummariesByGroup(19)),
                new MasailGroup(20, "বিতর সালাত: পরিশিষ্ট", "অনুচ্ছেদ ৫ টি", dao.getSummariesByGroup(20))
        );

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment to take part in the activity's options menu callbacks.
        setHasOptionsMenu(true);
    }
}
