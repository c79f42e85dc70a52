package com.elrevio.markazulquran.masailofprayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;

/**
 * Static page with information about the masail of prayer book, opened from the home row's
 * "book info" menu item in FragmentsActivity.
 */
public class BookInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_info_masail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a FragmentsActivity.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.book_info_masail);
        }
    }
}
