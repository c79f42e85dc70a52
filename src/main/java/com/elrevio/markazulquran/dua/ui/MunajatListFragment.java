/*
 * Shows a fixed list of 13 rows in a RecyclerView through ChapterListAdapter. Rows 0-4 come from
 * itemTitles and rows 5-12 from sectionTitles. Every row click first stores false under
 * "isMasnunDua" in the "checkMasnunDua" preferences. An info row then swaps an InfoViewFragment
 * into main_container on the back stack, and a section row starts MunajatViewer with a manzil id.
 * The row order built in createItems must stay in step with the positions in the click switch.
 */
package com.elrevio.markazulquran.dua.ui;

import android.content.Context;
import android.content.Intent;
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
import com.elrevio.markazulquran.books.munajat.viewer.MunajatViewer;
import com.elrevio.markazulquran.adapter3.ChapterListAdapter;
import com.elrevio.markazulquran.model5.KeyValue;

import java.util.ArrayList;

public class MunajatListFragment extends Fragment {

    /**
     * Eight entries; index i is both the title sent to the viewer and manzil id i, shown as rows
     * 5-12 in the same order.
     */
    private final String[] sectionTitles = {"প্রথম মনযিল : শনিবার", "দ্বিতীয় মনযিল : রবিবার", "তৃতীয় মনযিল : সোমবার", "চতুর্থ মনযিল : মঙ্গলবার", "পঞ্চম মনযিল : বুধবার", "ষষ্ঠ মনযিল : বৃহস্পতিবার", "সপ্তম মনযিল : শুক্রবার", "পরিশিষ্ট"};

    /**
     * Five entries for rows 0-4; a row's index is also the page index passed to InfoViewFragment.
     */
    private final String[] itemTitles = {"প্রকাশকের কথা", "অনুবাদকের আরজ", "ভূমিকা", "মুনাজাতে মাকবুল পাঠের নিয়ম", "খুতবা"};
    private RecyclerView recyclerView;
    private ChapterListAdapter adapter;
    private ArrayList<KeyValue> items;
    /**
     * Kept as a field but replaced by a new transaction on each showDetailFragment call.
     */
    FragmentTransaction transaction;
    public MunajatListFragment() {
    }

    /**
     * Takes no arguments because the list content is fixed in createItems.
     */
    public static MunajatListFragment newInstance() {
        return new MunajatListFragment();
    }


    /**
     * Sends the manzil id, a starting position of 0, the title and a "from" value of "app" to
     * MunajatViewer as extras. Example: row 7 calls this with sectionTitles[2] and id 2.
     */
    private void openMunajat(String title, int currentManzilId) {
        Bundle bundle = new Bundle();
        bundle.putInt("manzil_id", currentManzilId);
        bundle.putInt("position", 0);
        bundle.putString("TITLE", title);
        bundle.putString("from", "app");

        Intent intent = new Intent(getActivity(), MunajatViewer.class);
        intent.putExtras(bundle);
        // The viewer starts only while the fragment is attached to an activity.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * position is the clicked row position, 0-4, and it selects which info page
     * InfoViewFragment shows.
     */
    private void showDetailFragment(int position) {
        Fragment fragment = InfoViewFragment.newInstance(position);

        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // Enter, exit and pop-enter animations are set; 0 for pop-exit means no animation when the
        // detail page is popped.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
        transaction.replace(R.id.main_container, fragment);
        // The back-stack entry lets Back pop the detail page and return to this list.
        transaction.addToBackStack("MAIN_FRAGMENT");
        transaction.commit();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<>();
        // The adapter receives this same list, so the row positions in the click switch follow the
        // order in createItems.
        items = createItems();
        // The row count is fixed at 13, so item changes never need to resize the RecyclerView.
        recyclerView.setHasFixedSize(true);

        adapter = new ChapterListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This runs before the switch, so the flag is cleared for info rows and section
                // rows alike; apply() saves it asynchronously.
                if (getActivity() != null)
                    getActivity().getSharedPreferences("checkMasnunDua", Context.MODE_PRIVATE).edit().putBoolean("isMasnunDua", false).apply();
                // The first five rows are info pages, the rest open a manzil
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        showDetailFragment(position);
                        break;
                    // Positions 5-12 map to manzil ids 0-7 by subtracting 5. Example: row 9 opens
                    // sectionTitles[4] with id 4.
                    case 5:
                        openMunajat(sectionTitles[0], 0);
                        break;
                    case 6:
                        openMunajat(sectionTitles[1], 1);
                        break;
                    case 7:
                        openMunajat(sectionTitles[2], 2);
                        break;
                    case 8:
                        openMunajat(sectionTitles[3], 3);
                        break;
                    case 9:
                        openMunajat(sectionTitles[4], 4);
                        break;
                    case 10:
                        openMunajat(sectionTitles[5], 5);
                        break;
                    case 11:
                        openMunajat(sectionTitles[6], 6);
                        break;
                    case 12:
                        openMunajat(sectionTitles[7], 7);
                        break;
                }
            }
        });

        return view;
    }


    /**
     * The second value of each pair is a subtitle for the row, either a name or a count; rows 3
     * and 4 pass null.
     */
    public ArrayList<KeyValue> createItems() {
        ArrayList<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue(itemTitles[0], "মাওলানা মুহাম্মাদ হাবীবুর রহমান খান"));
        keyValues.add(new KeyValue(itemTitles[1], "মাওলানা যাকারিয়া আব্দুল্লাহ"));
        keyValues.add(new KeyValue(itemTitles[2], "আবদুল মাজেদ দরিয়াবাদী"));
        keyValues.add(new KeyValue(itemTitles[3], null));
        keyValues.add(new KeyValue(itemTitles[4], null));
        keyValues.add(new KeyValue(sectionTitles[0], "৫৪ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[1], "৩১ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[2], "৩১ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[3], "৩৪ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[4], "২৪ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[5], "১৬ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[6], "১৫ টি দু‘আ"));
        keyValues.add(new KeyValue(sectionTitles[7], "১ টি দু‘আ"));

        return keyValues;
    }
}
