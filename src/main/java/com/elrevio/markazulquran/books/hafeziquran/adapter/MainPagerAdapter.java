/*
 * Supplies fragments added through addFragment to a view pager in insertion order, with three
 * fixed tab titles. getCount reports three pages, so three fragments must be added before the
 * pager asks for items, or getItem throws IndexOutOfBoundsException.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter;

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

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE: pages are always recreated
    return POSITION_NONE;
  }

  /**
   * Positions outside 0 to 2 get a null title.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return "সূরা";
      case 1:
        return "পারা";
      case 2:
        return "বুকমার্ক";
    }
    return null;
  }

}
