package com.elrevio.markazulquran.ayah.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    final ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        // behavior 1: only the current fragment is resumed
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    // fragment shown at the given page
    @Override
    public Fragment getItem(int position) {
        // Throws if fewer fragments were added than the requested position.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    // page count
    @Override
    public int getCount() {
        // Fixed at two pages, matching the two titles in getPageTitle; at least two fragments must be added
        // before the pager asks for pages.
        return 2;
    }

    // POSITION_NONE: item position is never kept, pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0: {
                return "সূরা";
            }
            case 1: {
                return "পারা";
            }
            default:
                return null;
        }
    }
}
