/*
 * Supplies the three pages of a ViewPager: DuaRangeOneFragment, DuaRangeTwoFragment and
 * DuaCategoryFragment, with Bangla tab titles. getItem builds a fresh fragment for a position, and
 * getItemPosition returns POSITION_NONE so notifyDataSetChanged recreates every page. The
 * resume-only-current behavior lets only the visible page reach the resumed state.
 */
package com.elrevio.markazulquran.books.dua_in_quran.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrevio.markazulquran.books.dua_in_quran.fragments.DuaCategoryFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.DuaRangeOneFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.DuaRangeTwoFragment;

import java.util.ArrayList;

public class DuaPagerAdapter extends FragmentStatePagerAdapter {

    final ArrayList<Fragment> fragments = new ArrayList<>();

    public DuaPagerAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Called by FragmentStatePagerAdapter when a page has no live fragment; each call creates
        // a new instance.
        switch (position) {
            case 0:
                return DuaRangeOneFragment.newInstance();
            case 1:
                return DuaRangeTwoFragment.newInstance();
            case 2:
                return DuaCategoryFragment.newInstance();
            default:
                return null;
        }
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; positions outside 0 to 2 return null
        // in both.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as changed, so each notifyDataSetChanged call drops and
        // rebuilds the pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "রব্বানা";
            case 1:
                return "রব্বি";
            case 2:
                return "বিষয়ভিত্তিক";
            default:
                return null;
        }
    }
}
