/*
 * Hosts a screen with two tabs, a surah list and a juz list, in a ViewPager tied to a TabLayout.
 * onViewCreated locks Back for two seconds using a main-looper Handler, builds the pager and
 * applies the tab font. It also switches the shared MainActivity toggle from the drawer icon to a
 * navigation button that acts as Back. onResume sets the title, hides the shadow view and takes
 * focus, so a key listener can handle the hardware Back key under the same lock.
 */
package com.elrevio.markazulquran.intro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.ayah.adapter.MainPagerAdapter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

public class TaojihulMainFragment extends Fragment {
    private ViewPager viewPager;
    /**
     * Stays true until the delayed task clears it. Both Back paths check it, so Back is ignored
     * for the first two seconds after the view is created.
     */
    private boolean backLocked = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TabLayout tabs;

    public TaojihulMainFragment() {
        // Required empty public constructor
    }

    private void setupViewPager(@NonNull ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());

        // Tab order follows add order, so the surah list is tab 0, which onViewCreated selects.
        adapter.addFragment(SurahListFragment.newInstance());
        adapter.addFragment(new JuzListFragment());

        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_taojihul__main, container, false);
        viewPager = v.findViewById(R.id.container_taojihul);
        tabs = v.findViewById(R.id.tabs_munajat);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.taojihul_quran);
        }

        MainActivity.shadowView.setVisibility(View.GONE);
        if (getView() != null) {
            // The view must be focusable in touch mode and focused, or it would not receive key
            // events for the listener below.
            getView().setFocusableInTouchMode(true);
        }
        if (getView() != null) {
            getView().requestFocus();
        }
        // Handle the hardware back key while this view has focus
        if (getView() != null) {
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key release; the down event returns false. A Back release is
                    // always consumed, so while the lock is on it does nothing.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!backLocked) {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }

                        return true;
                    }
                    return false;
                }
            });
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backLocked = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backLocked = false;
            }
        }, 2000);



        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        //Apply Custom font to the tabs
        AppUtils.applyTabFont(tabs, getActivity());

        // With the drawer indicator off, the toggle's navigation click goes to the listener below
        // instead of opening the drawer.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);

        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && !backLocked) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

}
