/*
 * Shows tafseer search results as swipeable pages. The query comes from the static
 * SearchOptionsDialog.searchQuery. onCreateView chooses which AyahRepository search to run from
 * the default shared preferences "arabic" and "translate", then onViewCreated wraps the results in
 * a TafseerAdapter and jumps to the page given by the "position" argument. When a query is set the
 * toolbar is hidden, and it is shown only when the query is null. The one-time swipe message and
 * the interstitial shown on leaving work as in the favourites screen, and they share its first-run
 * preference.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.TafseerAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.AyahRepository;
import com.elrevio.markazulquran.books.dua_in_quran.dialog.StoreRedirectDialog;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class SearchTafseerFragment extends Fragment{
    private boolean firstRun;
    /**
     * Filled in onCreateView by one of the three load methods, then read in onViewCreated to build
     * the adapter. That order is what makes the pages show the search results.
     */
    private ArrayList<Ayah> results;
    private TafseerAdapter adapter;
    private ViewPager2 tafseerPager;
    /**
     * Page to open on; it is 0 when the "position" argument is missing.
     */
    private int initialPosition;
    private Toolbar toolbar;

    private SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by the ad load callback and cleared after showing or a failed load, so a non-null
     * value means a loaded ad that has not been shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    public static SearchTafseerFragment newInstance(Bundle bundle) {
        SearchTafseerFragment fragment = new SearchTafseerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tafseer_qdua, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_tafseer_qdua, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        if (SearchOptionsDialog.searchQuery != null) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        results = new ArrayList<>();
        tafseerPager = view.findViewById(R.id.tafseerContainer);

        tafseerPager.setAdapter(adapter);
        tafseerPager.setCurrentItem(initialPosition);

        if (getActivity() != null) {
            preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        }

        // With neither key stored, the defaults (arabic true, translate false) pick the Arabic
        // search. Arabic false with translate true runs searchByBangla. Both false fall back to
        // searchByTafseer. Arabic true wins whatever translate holds.
        boolean arabicState = preferences.getBoolean("arabic", true);
        boolean translateState = preferences.getBoolean("translate", false);

        // The display preferences decide which text the search runs on
        if (arabicState) {
            results = loadArabicTafseer(SearchOptionsDialog.searchQuery);
        } else if(translateState) {
            results = loadTranslatedTafseer(SearchOptionsDialog.searchQuery);
        } else {
            results = loadDefaultTafseer(SearchOptionsDialog.searchQuery);
        }

        // Shows the raw query text to the user as a short toast.
        Toast.makeText(getActivity(), SearchOptionsDialog.searchQuery, Toast.LENGTH_SHORT).show();
        showFirstRunDialog();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("QDTSearchFrag: ", "onDestroyView Called");
        // Show the loaded interstitial ad when leaving this screen
        if (interstitialAd != null && getActivity() != null && !getActivity().isChangingConfigurations()) {
            // A rotation also destroys the view, and the configuration-change check keeps the ad
            // from showing then. Nulling the field afterwards stops a second show of the same ad.
            interstitialAd.show(getActivity());
            interstitialAd = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ibn_kasir) {
            StoreRedirectDialog.show(getChildFragmentManager());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter is built here over the results found in onCreateView and is then attached,
        // replacing whatever the pager was given earlier.
        adapter = new TafseerAdapter(results, getActivity());
        adapter.notifyDataSetChanged();
        tafseerPager.setAdapter(adapter);

        // Passing false jumps straight to the chosen result page with no scroll animation.
        tafseerPager.setCurrentItem(initialPosition, false);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        if (getActivity() != null) {
            // The load is asynchronous; if the view is destroyed before the callback fires, the
            // field is still null and no ad is shown.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), getString(R.string.InterstitialAdsText), adRequest,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                        // Clearing the field makes the null check in onDestroyView skip the show call, so a
                        // failed load never leaves an ad to show.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("ContentValues", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                            Log.i("ContentValues", "onAdLoaded");
                        }
                    });
        }

        toolbar.setTitle(R.string.tafseer_title);
        // The navigation icon hands off to the host's back handling. It does nothing when getActivity()
        // returns null.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * The preference file and key are shared with FavoriteTafseerFragment, so the hint appears
     * once across both screens. Without getActivity() the stored flag is not read and firstRun stays false
     * on a new fragment.
     */
    public void showFirstRunDialog() {
        if (getActivity() != null) {
            firstRun = getActivity().getSharedPreferences("FIRST_RUN_TAFSEER", Context.MODE_PRIVATE).getBoolean("firstRunTafseer", true);
        }
        if (firstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String firstRunMsg = "আগের ও পরের দু‘আর তাফসীর পড়তে বর্তমান পেইজ থেকে ডানে বামে টানুন (সোয়াইপ করুন)। " +
                    "বিস্তারিত তাফসীর পড়তে প্লে স্টোর থেকে ডাউনলোড করুন “তাফসীরে ইবনে কাছীর” অ্যাপ।";
            builder.setMessage(firstRunMsg);
            builder.setPositiveButton("জাযাকাল্লাহ", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.show();
            // The flag is saved as soon as the dialog is shown, not when it is dismissed, so the
            // message appears only once even if the user closes it without the button.
            getActivity().getSharedPreferences("FIRST_RUN_TAFSEER", Context.MODE_PRIVATE).edit().putBoolean("firstRunTafseer", false).apply();
        }
    }

    /**
     * Each of the three loaders runs the same query through the AyahRepository singleton for the
     * current activity. They differ only in which search method is called: Arabic text, Bangla
     * translation, or tafseer text as the fallback.
     */
    public ArrayList<Ayah> loadArabicTafseer(String searchKey) {
        return AyahRepository.getInstance(getActivity()).searchByArabic(searchKey);
    }

    public ArrayList<Ayah> loadDefaultTafseer(String searchKey) {
        return AyahRepository.getInstance(getActivity()).searchByTafseer(searchKey);
    }

    public ArrayList<Ayah> loadTranslatedTafseer(String searchKey) {
        return AyahRepository.getInstance(getActivity()).searchByBangla(searchKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment's options menu so the store redirect item is offered.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            initialPosition = getArguments().getInt("position");
        }
    }
}
