package com.elrevio.markazulquran.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

/**
 * Drawer page telling how to send a question for a fatwa.
 */
public class AskFatwaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_fatwa, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is always MainActivity, which opens this page from its drawer.
        if (getActivity() != null){
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_ask_fatwa);
            ((MainActivity) getActivity()).setNavCheckedItem(1);
        }
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
