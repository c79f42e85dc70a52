/*
 * Builds a three-tab screen: a ViewPager filled through DuaPagerAdapter with two range lists and a
 * category list, a TabLayout bound to that pager, and a toolbar whose navigation icon passes
 * control to the activity's back handling. onCreateView only inflates the layout and looks up the
 * views, and onViewCreated wires them together, so the fields are set before any use.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaPagerAdapter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

public class QuranicDuaMainFragment extends Fragment {

    private TabLayout tabLayout;
    ViewPager pager;

    private Toolbar toolbar;

    /**
     * Tabs appear in the same order as the addFragment calls: range one, range two, then
     * categories. Child pages are managed by the child fragment manager.
     */
    private void setupPager(ViewPager pager) {
        DuaPagerAdapter adapter = new DuaPagerAdapter(getChildFragmentManager());
        adapter.addFragment(DuaRangeOneFragment.newInstance());
        adapter.addFragment(DuaRangeTwoFragment.newInstance());
        adapter.addFragment(DuaCategoryFragment.newInstance());
        pager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quranic_dua__main, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        pager = view.findViewById(R.id.container_QuranDuaMainFrag);
        tabLayout = view.findViewById(R.id.tabs);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty adapter is attached here and then replaced by the filled one that setupPager
        // sets.
        DuaPagerAdapter adapter = new DuaPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        setupPager(pager);
        // setupWithViewPager creates the tabs from the adapter that is current at this moment, so
        // it has to run after setupPager.
        tabLayout.setupWithViewPager(pager);
        // The font is applied only after the tabs exist, because it works on the tabs that
        // setupWithViewPager has just created.
        AppUtils.applyTabFont(tabLayout, getActivity());
        toolbar.setTitle(R.string.quranic_dua);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

}
