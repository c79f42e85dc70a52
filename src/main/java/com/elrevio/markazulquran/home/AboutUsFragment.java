/*
 * Shows a static about page inside MainActivity. On each resume it restores that activity's shared
 * chrome: the title, checked drawer item 7, the drawer icon on the toggle and the visible shadow
 * view.
 */
package com.elrevio.markazulquran.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

/**
 * Drawer page about the people behind the app.
 */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is always MainActivity, which opens this page from its drawer.
        if (getActivity() != null){
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_about_us);
            ((MainActivity) getActivity()).setNavCheckedItem(7);
        }
        // Turned back on here because list screens such as LastProphetFragment switch it off to
        // show a back arrow.
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
