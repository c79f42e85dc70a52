package com.elrevio.markazulquran.intro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.ayah.adapter.AyahAdapter4;
import com.elrevio.markazulquran.database8.AyahRepository;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.utils.AppUtils;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;

/**
 * Displays the ayahs of a single Juz.
 */
public class AyahListFragment extends Fragment {

    private int juzId;
    private String range;
    private int lastReadPosition;
    private int ayahCount;

    private String juzName;
    private ArrayList<Ayah> ayahs;
    private AyahAdapter4 adapter;
    private SharedPreferences preferences;
    private FastScrollRecyclerView recyclerView;;

    /**
     * The arguments should carry juzId, range, juzName and LAST_READ_POSITION, the keys read back
     * in onCreate.
     */
    public static AyahListFragment newInstance(Bundle args) {
        AyahListFragment fragment = new AyahListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = v.findViewById(R.id.recycler_common_fast);
        // Load Ayahs for this Juz
        String[] parts = range.split(","); // comma
        // range must already be set from the arguments and hold two comma-separated integers, e.g.
        // "148,111". A null range fails at split, a missing comma throws
        // ArrayIndexOutOfBoundsException, and spaces or non-digits throw NumberFormatException.
        int offset = Integer.parseInt(parts[0]);
        int count = Integer.parseInt(parts[1]);

        ayahs = loadAyahs(juzId, offset, count);
        adapter = new AyahAdapter4(getActivity(), ayahs);
        // Cached so the posted subtitle update reads a plain count.
        ayahCount = ayahs.size();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide the activity's floating button if it is shown
        ImageButton button = AyahActivity.floatingButton;
        if (button != null && button.isShown()) {
            AyahActivity.floatingButton.hide();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set adapter
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Scroll to last read position
        recyclerView.scrollToPosition(lastReadPosition);

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(juzName);
        }
        // Show the number of ayahs
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs after the current main-thread work finishes. getActivity() is checked again inside because
        // the fragment may no longer be attached by then.
        handler.post(() -> {
            if (getActivity() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("\u0986\u09df\u09be\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be: "
                        + AppUtils.toBanglaNumerals(String.valueOf(ayahCount)));
            }
        });
    }
    /**
     * Queries on the calling thread. An unset TEXT_FONT preference selects the Al Qalam query, and
     * any other unrecognised font name falls through to getArabicAyahsInRange.
     */
    public ArrayList<Ayah> loadAyahs(int juzId, int offset, int count) {
        AyahRepository repository = AyahRepository.getInstance(getActivity());
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String font = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // Pick the query matching the selected text font
        if (font.matches("Noore_Huda.ttf")) {
            // matches() is a whole-string regex test. The dot matches any character, so for real
            // file names it behaves like an exact name compare.
            return repository.getIndoAyahsInRange(offset, count);
        } else if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.getUthmaniAyahsInRange(offset, count);
        } else {
            return repository.getArabicAyahsInRange(offset, count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: juzId and lastReadPosition 0, range
        // and juzName null. A missing LAST_READ_POSITION key also yields 0.
        if (getArguments() != null) {
            juzId = getArguments().getInt("juzId");
            range = getArguments().getString("range");
            juzName = getArguments().getString("juzName");
            lastReadPosition = getArguments().getInt("LAST_READ_POSITION");
        }
    }
}
