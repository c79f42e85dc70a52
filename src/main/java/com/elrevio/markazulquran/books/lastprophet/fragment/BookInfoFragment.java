/*
 * Inflates a fixed book-information layout and, each time the page resumes, sets the host's action
 * bar title to the book info string.
 */
package com.elrevio.markazulquran.books.lastprophet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;

/**
 * Static page showing the book information for the English prophet biography. Hosted by
 * FragmentsActivity for bookId 18 and "book_info".
 */
public class BookInfoFragment extends Fragment {

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public BookInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_info_last_prophet, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title here rather than at inflation restores it whenever the page becomes
        // visible again.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.book_info_last_prophet);
        }
    }
}
