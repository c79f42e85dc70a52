/*
 * Builds one card list for the dewan index: the info page titles first, then the qasida rows, with
 * each card stamped with its index in that combined list. A tap is sorted by comparing its
 * position with the number of info pages. That number is the length of infoContents, which the
 * click listener reads long after onCreateView has returned. The chosen page replaces
 * main_container and goes on the back stack. The toolbar's back arrow then pops it, because the
 * drawer indicator is turned off while this index is built.
 */
package com.elrevio.markazulquran.library.dewan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.dewan.adapter.DewanCardAdapter;
import com.elrevio.markazulquran.model.ContentDetail;
import com.elrevio.markazulquran.qasida.database.QasidaRepository;
import com.elrevio.markazulquran.qasida.fragment.InfoViewFragment;

import java.util.ArrayList;

/**
 * Index of the dewan (book 17): coloured cards through DewanCardAdapter. The first cards are the
 * book's info pages (book_info rows of book 17, shown without subtitle), followed by the qasidas
 * (chapter_list rows of book 17). An info card opens InfoViewFragment with its text, a qasida card
 * opens qasida.fragment.QasidaFragment with its qasida_id and title.
 */
public class QasidaFragment extends Fragment {
    /**
     * Kept as a field so the click listener can fetch the tapped card by position.
     */
    private DewanCardAdapter adapter;
    /**
     * Its size is the boundary between info cards and qasida cards in the combined list.
     */
    private ArrayList<String> infoContents;

    public QasidaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BookDao bookDao = BookDao.getInstance(getActivity());
        // titles and contents are parallel lists of the info pages.
        ArrayList<String> infoTitles = bookDao.getBookTitles(17);
        infoContents = bookDao.getBookContents(17);

        ArrayList<ContentDetail> cards = new ArrayList<>();
        for (String infoTitle : infoTitles) {
            ContentDetail info = new ContentDetail();
            info.setTitle(infoTitle);
            // The card shows the subtitle as its main text.
            info.setSubtitle(infoTitle);
            cards.add(info);
        }
        cards.addAll(QasidaRepository.getInstance(getActivity()).getQasidaList());
        // Positions run 0 to size-1 across both groups, so the info cards take the lowest indices.
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setPosition(i);
        }

        adapter = new DewanCardAdapter(getActivity(), cards);
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ContentDetail card = (ContentDetail) adapter.getItem(position);
                Fragment fragment;
                // Example: with 3 info pages, positions 0-2 open InfoViewFragment with
                // infoContents at that index, and position 3 gives qasida_id 3 - 3 + 1 = 1.
                if (position < infoContents.size()) {
                    fragment = InfoViewFragment.newInstance(position, card.getTitle(), infoContents.get(position));
                } else {
                    Bundle bundle = new Bundle();
                    // The qasida cards follow the info cards in qasida_id order, from 1.
                    bundle.putInt("qasida_id", position - infoContents.size() + 1);
                    bundle.putString("title", card.getTitle());
                    fragment = com.elrevio.markazulquran.qasida.fragment.QasidaFragment.newInstance(bundle);
                }
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Sets the enter and exit animations plus the pop-enter one; the last argument
                    // of 0 leaves popping out unanimated.
                    transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                    transaction.replace(R.id.main_container, fragment);
                    // Without the back stack entry, back would leave this index instead of
                    // returning to it.
                    transaction.addToBackStack("MAIN_FRAGMENT");
                    transaction.commit();
                }
            }
        });

        // With the indicator off, the toolbar shows a back arrow, and its listener below routes
        // taps to onBackPressed.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a MainActivity, as with the other drawer pages.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.dewanul_aziz);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
