/*
 * Builds the Hafezi Quran main screen: a horizontal list of page shortcuts, a three-tab ViewPager,
 * and a floating button that reopens the last page read. onCreateView only looks up the views;
 * onViewCreated wires them, and onResume sets the title and captures the back key on the root
 * view. The back key and the toolbar navigation button both call the activity's onBackPressed, but
 * only after backGuard clears two seconds after view creation. The floating button is held in a
 * static field so that HafeziPageListFragment can hide and show it while its list scrolls.
 */
package com.elrevio.markazulquran.books.hafeziquran.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.adapter.MainPagerAdapter;
import com.elrevio.markazulquran.books.hafeziquran.index.ButtonAdapter;
import com.elrevio.markazulquran.books.hafeziquran.index.PageItem;
import com.elrevio.markazulquran.books.hafeziquran.viewer.HafeziViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.ChapterItemsProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class HafeziMainFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Position taken from the tapped PageItem and passed to HafeziViewer as the "position" extra.
     */
    private int selectedPage;
    /**
     * Re-read from preferences on each floating-button tap, so it always carries the latest saved
     * page.
     */
    private int lastPage;
    private RecyclerView horizontalList;

    /**
     * Starts true, so back presses in the first two seconds do nothing; the runnable posted in
     * onViewCreated clears it.
     */
    private boolean backGuard = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared across instances and read by HafeziPageListFragment's scroll
     * listener.
     */
    public static FloatingActionButton fab;


    /**
     * Tabs are added in order FastSearchFragment, JuzFragment, HafeziPageListFragment, so tab
     * index 1 is the juz list.
     */
    private void setupPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.addFragment(FastSearchFragment.newInstance());
        adapter.addFragment(JuzFragment.newInstance());
        adapter.addFragment(HafeziPageListFragment.newInstance());
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_hafezi_quran_main, container, false);

        horizontalList = rootView.findViewById(R.id.horizontalRecyclerview);
        fab = rootView.findViewById(R.id.fab);
        viewPager = rootView.findViewById(R.id.container_hafeziQuran);
        tabLayout = rootView.findViewById(R.id.tabs);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static field is cleared only when it still points at this view's button, so a button
        // set by another instance is left in place.
        if (getView() != null && fab == getView().findViewById(R.id.fab)) {
            fab = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // MainActivity's static shadow view is hidden whenever this screen resumes.
        MainActivity.shadowView.setVisibility(View.GONE);

        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.hafezi_quran);
        }
        if (getView() != null) {
            // The root view must be focusable in touch mode and hold focus, or its OnKeyListener
            // never receives the back key.
            getView().setFocusableInTouchMode(true);
        }
        if (getView() != null) {
            getView().requestFocus();
        }
        if (getView() != null) {
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-up event is acted on. Returning true on back-up consumes the
                    // key even while backGuard is set, so the activity never handles that press
                    // itself.
                    if (event.getAction() == KeyEvent.ACTION_UP) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!backGuard) {
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses are ignored until two seconds after the view is created
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backGuard = false;
            }
        }, 2000);

        // The same list backs both the adapter and the click lookup below.
        final ArrayList<PageItem> list = ChapterItemsProvider.getPageItems();
        final ButtonAdapter adapter = new ButtonAdapter(list, getActivity());

        horizontalList.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontalList.setLayoutManager(horizontalLayoutManager);
        horizontalList.setAdapter(adapter);

        ItemClickSupport.addTo(horizontalList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's own getPosition value, not the adapter index, is what the viewer
                // receives.
                PageItem selectedPageItem  = (PageItem) adapter.getItem(position);
                selectedPage = selectedPageItem.getPosition();
                Intent pageIntent = new Intent(getActivity(), HafeziViewer.class);
                pageIntent.putExtra("position", selectedPage);
                startActivity(pageIntent);
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {
                    // Reads the "lastPage_Hifz" preferences; when no page has been saved, the
                    // default 0 opens the viewer at the first position.
                    SharedPreferences preferences = getActivity().getSharedPreferences("lastPage_Hifz", Context.MODE_PRIVATE);
                    lastPage = preferences.getInt("PAGE_POSITION", 0);
                }
                Intent pageIntent = new Intent(getContext(), HafeziViewer.class);
                pageIntent.putExtra("position", lastPage);
                getActivity().startActivity(pageIntent);

            }
        });

        final MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setupPager(viewPager);
        // Tabs are built from the adapter attached by setupPager, one tab per added fragment.
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 opens the screen on the JuzFragment tab.
        viewPager.setCurrentItem(1);
        AppUtils.applyTabFont(tabLayout, getActivity());

        // With the drawer indicator off, the toolbar's navigation button acts as back, behind the
        // same two-second guard.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    if (!backGuard) getActivity().onBackPressed();
                }
            }
        });

    }
}
