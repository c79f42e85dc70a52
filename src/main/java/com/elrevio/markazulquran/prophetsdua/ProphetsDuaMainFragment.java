/*
 * Hosts the dua section as a three-tab pager: all duas, the topic catalog, and favourites. It uses
 * the child fragment manager, so the tab fragments belong to this fragment. Once its view exists,
 * it links the tabs to the pager, opens on the catalog tab, sets the action bar title, and turns
 * the drawer toggle into a back arrow that triggers the activity's back handling. It reaches
 * MainActivity through the static fields shadowView and toggle, so those must be set before this
 * fragment is shown.
 */
package com.elrevio.markazulquran.prophetsdua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.adapter4.DuaPagerAdapter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * In this class you'll get a tabLayout containing Fragments
 *
 */

public class ProphetsDuaMainFragment extends Fragment {

    private ViewPager viewPager;
    private DuaPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    /**
     * The order of addFragment calls sets the tab indexes (0 all, 1 catalog, 2 favourites).
     * setCurrentItem(1) in onViewCreated depends on this order.
     */
    private void setupViewPager(ViewPager pager) {
        DuaPagerAdapter adapter = new DuaPagerAdapter(getChildFragmentManager());
        adapter.addFragment(AllDuasFragment.newInstance(), "সকল দু‘আ");
        adapter.addFragment(DuaCatalogFragment.newInstance(), "বিষয়ভিত্তিক");
        adapter.addFragment(ProphetDuaListFragment.newInstance(), "পছন্দনীয় দু‘আ");
        pager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prophets_dua__main, container, false);

        viewPager = view.findViewById(R.id.container_prophetsDuaMainFrag);
        tabLayout = view.findViewById(R.id.tabs);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's shared shadow view each time this section resumes.
        MainActivity.shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new DuaPagerAdapter(fm);
        setupViewPager(viewPager);
        // Must follow setupViewPager, because TabLayout builds its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Start on the topic catalog tab
        viewPager.setCurrentItem(1);

        AppUtils.applyTabFont(tabLayout, getActivity());

        // The cast assumes the host activity is MainActivity. Any other host would throw
        // ClassCastException.
        if (getActivity() != null)
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.prophetsdua);

        // Turning off the drawer indicator shows the navigation arrow, and the listener below
        // sends its clicks to the activity's back handling.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);

        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
