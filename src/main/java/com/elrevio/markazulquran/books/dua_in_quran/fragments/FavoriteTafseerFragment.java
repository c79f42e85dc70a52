/*
 * Shows the stored favourite ayahs as swipeable pages in a ViewPager2, opening on the page named
 * by the "position" argument. onCreate reads that position, onCreateView loads the favourites from
 * the FavouriteDuaDatabase singleton and may show a one-time message, and onViewCreated wraps the
 * list in a TafseerAdapter, jumps to the start page and starts loading an interstitial ad. The
 * load callback stores the ad in a field that onDestroyView reads, so a loaded ad is shown once
 * when the view is torn down for any reason other than a configuration change. The options menu
 * opens a store redirect dialog.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.TafseerAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.dua_in_quran.dialog.StoreRedirectDialog;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class FavoriteTafseerFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Backing list for the adapter. It is replaced in onCreateView, so the adapter built in
     * onViewCreated sees the loaded favourites only because onCreateView runs first.
     */
    private ArrayList<Ayah> favouriteTafseers;
    private ViewPager2 viewPager;
    /**
     * Page to open on, taken from the "position" argument; it stays 0 when there are no arguments
     * or the key is absent, since getInt defaults to 0.
     */
    private int initialPosition;
    private boolean firstRun;

    /**
     * Only the load callback sets this field, and it is cleared after showing or after a failed
     * load, so a non-null value means a loaded ad that has not yet been shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    public static FavoriteTafseerFragment newInstance(Bundle bundle) {
        FavoriteTafseerFragment fragment = new FavoriteTafseerFragment();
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
        View view = inflater.inflate(R.layout.fragment_q_dua_fav_tafseer, container, false);
        favouriteTafseers = new ArrayList<>();
        viewPager = view.findViewById(R.id.tafseerContainerFav);
        // loadFavourites also assigns the field itself, so the empty list created two lines up is
        // simply replaced.
        favouriteTafseers = loadFavourites();
        showFirstRunDialog();
        return view;
    }

    /**
     * Returns the list handed back by the database singleton for the current activity and stores
     * that same list in favouriteTafseers.
     */
    private ArrayList<Ayah> loadFavourites() {
        return favouriteTafseers = FavouriteDuaDatabase.getInstance(getActivity()).getAllFavourites();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("QDTFavFrag: ", "onDestroyView Called");

        // Show the loaded interstitial ad when leaving this screen
        if (interstitialAd != null && getActivity() != null && !getActivity().isChangingConfigurations()) {
            // A rotation also destroys the view; the isChangingConfigurations check keeps the ad
            // from appearing on each rotation. Clearing the field afterwards stops a later destroy
            // from showing the same ad again.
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
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.tafseer_title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter is built from the list loaded in onCreateView. It is handed the list itself,
        // with no copy made here.
        TafseerAdapter adapter = new TafseerAdapter(favouriteTafseers, getActivity());
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);

        // Passing false jumps straight to the chosen page with no smooth scroll through the
        // earlier pages.
        viewPager.setCurrentItem(initialPosition, false);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        if (getActivity() != null) {
            // The load is asynchronous, so the field is only set when the callback fires; if the
            // view is destroyed before that, nothing is shown.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), getString(R.string.InterstitialAdsText), adRequest,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                        // Clearing the field makes the null check in onDestroyView skip the show call, so
                        // only an ad that loaded successfully is ever shown.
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
    }

    /**
     * The preference file and key are shared with SearchTafseerFragment, so the hint appears once
     * across both screens, not once per screen. If getActivity() is null the flag is not read and firstRun
     * keeps its old value, which is false on a new fragment, so no dialog.
     */
    public void showFirstRunDialog() {
        if (getActivity() != null) {
            firstRun = getActivity().getSharedPreferences("FIRST_RUN_TAFSEER", Context.MODE_PRIVATE).
                    getBoolean("firstRunTafseer", true);
        }
        if (firstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String firstRunMsg = "আগের ও পরের দু‘আর তাফসীর পড়তে বর্তমান পেইজ থেকে ডানে বামে টানুন (সোয়াইপ করুন)। " +
                    "বিস্তারিত তাফসীর পড়তে প্লে স্টোর থেকে ডাউনলোড করুন “তাফসীরে ইবনে কাছীর” অ্যাপ।";
            builder.setMessage(firstRunMsg);
            builder.setPositiveButton("জাযাকাল্লাহ", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.show();
            // The flag is written as soon as the dialog is shown, not when it is dismissed, so the
            // message does not come back even if the user closes it without pressing the button.
            getActivity().getSharedPreferences("FIRST_RUN_TAFSEER",
                            Context.MODE_PRIVATE).
                    edit().putBoolean("firstRunTafseer", false).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the options menu so onCreateOptionsMenu and onOptionsItemSelected are called
        // for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            initialPosition = getArguments().getInt("position");
        }
    }
}
