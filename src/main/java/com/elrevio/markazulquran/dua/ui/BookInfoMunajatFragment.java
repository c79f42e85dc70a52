/*
 * Shows a static book-information layout and, while resumed, sets the host activity's action bar
 * title; the activity is cast to FragmentsActivity, so that must be the host.
 */
package com.elrevio.markazulquran.dua.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;

public class BookInfoMunajatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_info__munajat, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null){
            FragmentsActivity activity = (FragmentsActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.book_info_munajt);
        }
    }
}
