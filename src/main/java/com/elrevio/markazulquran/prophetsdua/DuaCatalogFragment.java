/*
 * Shows a grid of topic tiles above a line of text that cycles through random verses from a string
 * array resource. Tapping a tile adds a DuaListFragment for that topic over the catalog, except
 * the fifth tile, which starts QDuaActivity instead. The verse line runs a looping pair of
 * animations: when the slide-out ends, a new random verse is set and the slide-in starts, and when
 * the slide-in ends, the slide-out starts again.
 */
package com.elrevio.markazulquran.prophetsdua;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.adapter4.ImageGridAdapter;

import java.util.Random;

public class DuaCatalogFragment extends Fragment {

    private GridView catalogGrid;

    private TextView randomAyatText;
    private Fragment detailFragment;
    private FragmentTransaction transaction;
    private String[] ayats;
    /**
     * Static, so every instance draws from one shared generator.
     */
    private static final Random random = new Random();

    public static DuaCatalogFragment newInstance() {
        return new DuaCatalogFragment();
    }

    public DuaCatalogFragment() {
        // Required empty public constructor
    }

    private final char openQuote = '\u201c';
    private final char closeQuote = '\u201d';

    /**
     * Parallel to categoryIcons: index i gives both the label and the icon of tile i, so the two
     * arrays must keep the same length and order. onItemClick reads labels by these same indexes.
     */
    private final String[] categoryNames = {"সকাল-সন্ধ্যা", "দৈনন্দিন", "ঈমান-সুরক্ষা", "অযু-নামায", "কুরআন",
            "সামাজিক", "সফর", "অসুস্থতা", "হজ্ব-রোযা"};

    private final int[] categoryIcons = {R.drawable.p_dua_1, R.drawable.p_dua_2, R.drawable.p_dua_3, R.drawable.p_dua_4,
            R.drawable.p_dua_5, R.drawable.p_dua_6, R.drawable.p_dua_7, R.drawable.p_dua_8, R.drawable.p_dua_9};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_catalog_main, container, false);
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getActivity(), categoryNames, categoryIcons);

        catalogGrid = view.findViewById(R.id.gridView);
        catalogGrid.setAdapter(imageGridAdapter);

        randomAyatText = view.findViewById(R.id.randomText);
        ayats = getResources().getStringArray(R.array.random_ayat);

        // nextInt(length) returns 0 to length-1, so any entry can be picked. An empty array would
        // throw here.
        String randomText = ayats[random.nextInt(ayats.length)];
        randomAyatText.setText(randomText);

        Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        slideOutAnimation.setDuration(500);
        // The start offset keeps each verse on screen for 15 seconds before the 500 ms slide-out
        // plays.
        slideOutAnimation.setStartOffset(15000);
        final Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        slideInAnimation.setDuration(500);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The same verse can be picked twice in a row, because each pick is independent.
                ayats = getResources().getStringArray(R.array.random_ayat);
                String nextAyat = ayats[random.nextInt(ayats.length)];
                randomAyatText.setText(nextAyat);
                randomAyatText.startAnimation(slideInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the slide-out reapplies its 15-second offset, so every verse after
                // the first also stays 15 seconds.
                randomAyatText.startAnimation(slideOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        randomAyatText.startAnimation(slideOutAnimation);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // catalogGrid is set in onCreateView, which runs before this method, so it is not null
        // here.
        catalogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

                // Positions 0 to 3 open categories 1 to 4. Position 4 opens an activity. Positions
                // 5 to 8 keep their own numbers, so position 6 calls openCategory(6,
                // categoryNames[6]). The category number is therefore not always position + 1.
                if (position == 0) {
                    openCategory(1, categoryNames[0]);
                }
                if (position == 1) {
                    openCategory(2, categoryNames[1]);
                }
                if (position == 2) {
                    openCategory(3, categoryNames[2]);
                }
                if (position == 3) {
                    openCategory(4, categoryNames[3]);
                }
                // This tile opens a separate activity instead of a category list
                if (position == 4) {
                    Intent intent = new Intent(getActivity(), QDuaActivity.class);
                    if (getActivity() != null)
                        getActivity().startActivity(intent);
                }
                if (position == 5) {
                    openCategory(5, categoryNames[5]);
                }
                if (position == 6) {
                    openCategory(6, categoryNames[6]);
                }
                if (position == 7) {
                    openCategory(7, categoryNames[7]);
                }
                if (position == 8) {
                    openCategory(8, categoryNames[8]);
                }
            }

        });
    }

    /**
     * Builds the topic list for the given category number and title and shows it in
     * catalog_container_fragment through the activity's fragment manager.
     */
    void openCategory(int number, String name) {
        if (getActivity() != null)
            detailFragment = DuaListFragment.newInstance(number, name);
        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // Using add instead of replace keeps the catalog grid underneath the topic list.
        transaction.add(R.id.catalog_container_fragment, detailFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The back-stack entry lets Back pop the topic list and return to the grid.
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
