/*
 * Shows the pages of book 7 from BookDao as swipeable pages in a ViewPager2, starting at a page
 * index passed in through newInstance. Titles and contents are loaded together once the view
 * exists. As the user scrolls, the title at the scrolled position is put in the action bar, so the
 * two lists need matching lengths. While resumed, the activity's navigation drawer is locked
 * closed, and the toolbar's drawer icon is turned into a back button.
 */
package com.elrevio.markazulquran.dua.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.adapter3.ArabicTextAdapter;

import java.util.ArrayList;

public class InfoViewFragment extends Fragment {

    /**
     * Start page index, read from the arguments in onCreate, which runs before onViewCreated uses
     * it.
     */
    private int position;
    private ViewPager2 pager;
    private ArrayList<String> titles = new ArrayList<>();

    public InfoViewFragment() {
    }

    /**
     * Keeps the start index in the arguments bundle so it is still there if the system recreates
     * the fragment.
     */
    public static InfoViewFragment newInstance(int startPosition) {
        InfoViewFragment fragment = new InfoViewFragment();
        Bundle args = new Bundle();
        args.putInt("position", startPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_info_view, container, false);
        pager = v.findViewById(R.id.container_infoView);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocks the drawer when the screen leaves the foreground, undoing the lock set in
        // onResume.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BookDao bookDao = BookDao.getInstance(getActivity());

        titles = bookDao.getBookTitles(7);

        ArrayList<String> contents = bookDao.getBookContents(7);

        ArabicTextAdapter adapter = new ArabicTextAdapter(contents, this.getActivity());
        pager.setAdapter(adapter);
        // false jumps straight to the start page with no scroll animation.
        pager.setCurrentItem(position, false);

        // Show the title of the page being scrolled to in the action bar
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe, with position set to the first
                // page currently displayed, so the title follows it until the swipe settles.
                if (getActivity() != null){
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    CharSequence title = titles.get(position);
                    activity.getSupportActionBar().setTitle(title);
                }
            }
        });

        // Hides the drawer icon; the toolbar's navigation click now acts as back.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            position = getArguments().getInt("position");
    }
}
