/*
 * Supplies a pager with three fragment pages and their tab titles. Callers register fragments in
 * order through addFragment, and the pager then asks getItem for each position up to the fixed
 * count. Tab titles come from fixed strings chosen by position in getPageTitle.
 */
package com.elrevio.markazulquran.adapter4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DuaPagerAdapter extends FragmentPagerAdapter {
    final ArrayList<Fragment> fragments;
    final ArrayList<String> titles;

    public DuaPagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // lifecycle state, and neighbouring pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList<Fragment>();
        this.titles = new ArrayList<String>();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions map one-to-one onto the order of addFragment calls, so position 1 is the
        // second fragment added. A position past the last added fragment throws
        // IndexOutOfBoundsException.
        return(this.fragments.get(position));
    }

    /**
     * Fixed at three, so exactly three fragments must be added through addFragment before pages
     * are requested, or getItem throws.
     */
    @Override
    public int getCount() {
        return(3);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page's position as unknown, so a notifyDataSetChanged call
        // makes the pager remove and re-instantiate its pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 2 each get a fixed title, and any other position gets null.
        switch (position) {
            case 0:
                return "\u09b8\u0995\u09b2 \u09a6\u09c1\u2018\u0986";
            case 1:
                return "\u09ac\u09bf\u09b7\u09df\u09ad\u09bf\u09a4\u09cd\u09a4\u09bf\u0995";

            case 2:
                return "\u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a6\u09c1\u2018\u0986";

            default:
                return null;
        }
    }

    /**
     * Both lists grow in step, so index i in each refers to the same page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
