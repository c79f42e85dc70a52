package com.elrevio.markazulquran.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

/**
 * Drawer page about the app and what it holds.
 */
public class AppInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is always MainActivity, which opens this page from its drawer.
        if (getActivity() != null){
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_app_info);
            ((MainActivity) getActivity()).setNavCheckedItem(6);
        }
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
