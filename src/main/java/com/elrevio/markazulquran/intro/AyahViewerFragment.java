/*
 * Shows one surah's ayahs in a fast-scroll list under a header with the bismillah line, the surah
 * meaning, its type and its ayah count. The surah id and start position come in through the
 * arguments from newInstance. onCreate loads the ayahs, and onCreateView builds the adapter from
 * them and reads the surah row. onViewCreated attaches the list, scrolls it, watches scrolling and
 * sets the title. onPause writes the surah details and the first visible position to the
 * "last_read_surah" preferences. The lifecycle order matters because each step reads fields that
 * the step before it filled.
 */
package com.elrevio.markazulquran.intro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.ayah.adapter.AyahAdapter;
import com.elrevio.markazulquran.database8.AyahRepository;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.model9.SurahInfo;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;

public class AyahViewerFragment extends Fragment {
    // Adapter
    private AyahAdapter adapter;

    // Shared Preferences
    private SharedPreferences preferences;

    /**
     * Static, so every instance shares one value that other classes can read without a fragment
     * reference; onScrolled rewrites it on each scroll event with the adapter position of the
     * first visible row.
     */
    public static int scrollPosition;

    // UI elements
    private FastScrollRecyclerView recyclerView;
    /**
     * Comes from the arguments in onCreate (0 if absent) and is used once, in onViewCreated, for
     * the first scroll.
     */
    private int lastReadPosition;

    /**
     * These four, with preface, are filled from the surah row in onCreateView and copied into the
     * "last_read_surah" preferences in onPause.
     */
    private String surahName;
    private String surahMeaning;
    /**
     * Loaded in onCreate, before any view exists, so the adapter built in onCreateView already has
     * the list.
     */
    private ArrayList<Ayah> ayahs;
    private ArrayList<SurahInfo> surahInfos;
    private String preface;
    private String surahType;

    // Surah data
    private long surahId;
    /**
     * Filled from the surah row in onCreateView, so it is still 0 when onCreate passes it to loadAyahs.
     */
    private long ayahCount;

    // Handler
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Default constructor required
    public AyahViewerFragment() {
    }

    // newInstance method accept Bundle
    public static AyahViewerFragment newInstance(Bundle args) {
        // The bundle should hold "surah_id" as a long and may hold "LAST_READ_POSITION" as an int;
        // onCreate reads both keys back.
        AyahViewerFragment fragment = new AyahViewerFragment();

        // Set the arguments
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Called only because onCreate calls setHasOptionsMenu(true); the inflated menu holds the
        // item that onOptionsItemSelected checks.
        inflater.inflate(R.menu.menu_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_viewer, container, false);

        // Find view by ids
        recyclerView = view.findViewById(R.id.viewerRecyclerview);
        // Uses the list that onCreate loaded.
        adapter = new AyahAdapter(getActivity(), ayahs);

        TextView surahMeaningTV = view.findViewById(R.id.suraMeanign);
        TextView surahDetailsTV = view.findViewById(R.id.suraDetails);

        // Bismillah
        TextView bismillahTV = view.findViewById(R.id.bismillah);
        bismillahTV.setText("\uFDFD");

        // Hide bismillah for At-Tawbah and Al-Fatiha
        if (surahId != 1 && surahId != 9) {
            bismillahTV.setVisibility(View.VISIBLE);
        } else {
            bismillahTV.setVisibility(View.GONE);
            // Only this branch sets a 10dp bottom margin on the details line; when the bismillah
            // is visible, the margins stay as the layout defines them.
            AppUtils.setViewMargins(surahDetailsTV, 0, 0, 0, AppUtils.dpToPx(10)); // set bottom margin
        }

        // Shared Preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Set arabic font
        Typeface arabicTypeface = TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/arabtype.ttf");
        bismillahTV.setTypeface(arabicTypeface);
        bismillahTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

        // Fetch surah name, ayah count and type
        SurahDao surahDao = SurahDao.getInstance(getActivity());
        // The query returns a list; the loop below copies fields from each row in turn, so if
        // there are several rows the last one's values are kept.
        surahInfos = surahDao.getSurahByNumber((int) surahId);

        String type = null;
        for (SurahInfo surah : surahInfos) {
            surahName = surah.getSurahName();
            surahMeaning = surah.getMeaning();
            preface = surah.getPreface();
            surahType = type = surah.getType();
            ayahCount = surah.getAyahCount();
        }

        // Localize "Makki"/"Madani"
        if (type.matches("Meccan")) {
            // matches() tests the whole string as a regular expression, so only an exact "Meccan"
            // or "Medinan" is replaced; any other stored value is shown as it is.
            type = "মাক্কী";
        } else if (type.matches("Medinan")) {
            type = "মাদানী";
        }

        // Set TextView content
        surahMeaningTV.setText(surahMeaning);
        // The text is the localized type, a separator, a fixed label and the ayah count in Bangla
        // digits; for a count of 7, String.valueOf gives "7", which toBanglaNumerals then
        // converts.
        surahDetailsTV.setText(type + " | \u0986\u09df\u09be\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be: "
                + AppUtils.toBanglaNumerals(String.valueOf(ayahCount)));

        return view;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_surah_intro) {
            // A null preface shows the snackbar, while any non-null preface, even an empty one,
            // opens the intro dialog.
            if(preface != null){
                Bundle args = new Bundle();
                // The dialog gets the name and preface under these two keys.
                args.putString("sura_name", surahName);
                args.putString("shane_nujul", preface);

                // Pass the surah name and introduction to the dialog
                SuraIntroDialogFragment.newInstance(getChildFragmentManager(), args);
            }else {
                Snackbar snackbar = Snackbar.make(getView(),
                        "\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf",
                        Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
                snackbar.show();
            }
        }
        // Returns false for every item, including the one handled above, so Android keeps passing
        // the selection on to other handlers.
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();

        // Save the last read surah info
        SharedPreferences prefs = getActivity().getSharedPreferences("last_read_surah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("SURA_ID", surahId);
        editor.putLong("AYAH_COUNT", ayahCount);
        editor.putString("SURA_NAME", surahName);
        editor.putString("SURA_MEANING", surahMeaning);
        editor.putString("PREFACE", preface);
        editor.putString("SURA_TYPE", surahType);

        // Get the first visible item position
        View firstVisibleItemView = recyclerView.getChildAt(0);
        // The stored value is an adapter position, the same kind of index that lastReadPosition
        // expects, so a caller can pass it back under "LAST_READ_POSITION".
        int position = recyclerView.getChildAdapterPosition(firstVisibleItemView);

        // Store the position in shared preferences
        editor.putInt("LAST_READ_POSITION", position);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setAdapter
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Scroll to saved last read position
        recyclerView.scrollToPosition(lastReadPosition);

        // Detect scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {

                // Get the first visible item position
                View firstVisibleItemView = recyclerView.getChildAt(0);
                scrollPosition = recyclerView.getChildAdapterPosition(firstVisibleItemView);

                // Scroll down
                if (dy > 0) {
                    AyahActivity.floatingButton.hide();
                } else { // Scroll up
                    AyahActivity.floatingButton.show();
                }
            }
        });

        // Set title
        if (getActivity() != null) {
            AppCompatActivity activity =
                    (AppCompatActivity) getActivity();
            // surahName was read from the surah row in onCreateView, so it is set by this point.
            activity.getSupportActionBar().setTitle(surahName); // surah name
        }

        // Clear the action bar subtitle text
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    activity.getSupportActionBar().setSubtitle(null);
                }
            }
        });
    }

    // Load the ayahs based on quran script selected by the user
    public ArrayList<Ayah> loadAyahs(long suraId, long ayahCount) {
        // Chooses the repository query from the TEXT_FONT preference and also reassigns the
        // preferences field, because this runs from onCreate before onCreateView sets it.
        AyahRepository repository = AyahRepository.getInstance(getActivity());
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // With no stored choice the default name selects the Uthmani query; any name other than
        // the two tested here falls through to getArabicAyahsOfSura.
        String scriptName = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (scriptName.matches("Noore_Huda.ttf")) {
            return repository.getIndoAyahsOfSura(suraId);
        } else if (scriptName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.getUthmaniAyahsOfSura(suraId);
        } else {
            return repository.getArabicAyahsOfSura(suraId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true); // Notify Android that Fragment has menu item

        // Extract arguments
        if (getArguments() != null) {
            // getLong returns 0 when the key is missing.
            surahId = getArguments().getLong("surah_id");
            lastReadPosition = getArguments().getInt("LAST_READ_POSITION", 0);
        }

        // Load the ayahs
        ayahs = loadAyahs(surahId, ayahCount);
    }
}
