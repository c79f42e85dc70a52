/*
 * Shows the dewan's book-information layout. Each time it resumes, it sets the action bar title to
 * the book_info_dewan string.
 */
package com.elrevio.markazulquran.qasida.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;

public class BookInfoDewanFragment extends Fragment {

    public BookInfoDewanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_info_dewan, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on the host being FragmentsActivity. Any other host activity would throw
        // ClassCastException here.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.book_info_dewan);
        }
    }
}
