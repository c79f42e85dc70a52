/*
 * Picks one verse list from the repository by the font preference, wraps it in a single
 * AyahAdapter and attaches that adapter to whichever of two views the page-view preference
 * selects. While shown, the screen turns the toolbar's drawer icon into a back button, sets its
 * title and hides MainActivity's shared shadow on each resume.
 */
package com.elrevio.markazulquran.library.manzil.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data.db.VerseRepository;
import com.elrevio.markazulquran.ui.adapter.AyahAdapter;
import com.elrevio.markazulquran.verse.model.Verse;

import java.util.ArrayList;

/**
 * The Manzil book: its verses from the markaz table manzil (Indo-Pak script when TEXT_FONT is
 * Noore_Huda.ttf, otherwise the plain Arabic column), one page each when "pageView" is
 * "horizontal" (the default), else a vertical list. The shared recitation player stops when the
 * screen pauses.
 */
public class ManzilFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both a ViewPager2 and a RecyclerView; exactly one of them stays visible
        // below, and the other is set to GONE.
        View view = inflater.inflate(R.layout.fragment_manzil, container, false);
        ViewPager2 pager = view.findViewById(R.id.manzil_pager);
        RecyclerView list = view.findViewById(R.id.manzil_list);

        VerseRepository repository = VerseRepository.getInstance(getActivity());
        String font = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // matches() must match the whole value, so only the exact name "Noore_Huda.ttf" loads
        // getIndoArabicVerses(). The default "Al_Qalam_Quran_Majeed.ttf", or a name that merely
        // contains that text, loads getArabicVerses().
        ArrayList<Verse> verses = font.matches("Noore_Huda.ttf") ? repository.getIndoArabicVerses() : repository.getArabicVerses();
        AyahAdapter adapter = new AyahAdapter(getActivity(), verses);

        // An unset pageView counts as "horizontal". ViewPager2 takes the same
        // RecyclerView.Adapter, while the vertical list needs its own layout manager.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pageView", "horizontal").matches("horizontal")) {
            list.setVisibility(View.GONE);
            pager.setAdapter(adapter);
        } else {
            pager.setVisibility(View.GONE);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(adapter);
        }

        // With the drawer indicator off, the toolbar's navigation button calls the listener below,
        // which goes back instead of opening the drawer.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.manzil);
        }
        MainActivity.shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is static and shared across screens. It is stopped only if it is playing,
        // then released and set to null so no later code uses a released MediaPlayer.
        if (AyahAdapter.mediaPlayer != null) {
            if (AyahAdapter.mediaPlayer.isPlaying()) AyahAdapter.mediaPlayer.stop();
            AyahAdapter.mediaPlayer.release();
            AyahAdapter.mediaPlayer = null;
        }
    }
}
