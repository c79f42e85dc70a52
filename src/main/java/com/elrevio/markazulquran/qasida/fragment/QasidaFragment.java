/*
 * Lists the shers of one qasida in a RecyclerView through DewanRowAdapter, with a menu button that
 * toggles hashia visibility. onCreate reads qasida_id and title from the arguments. onViewCreated
 * then loads the rows synchronously through QasidaRepository and builds the adapter. The menu
 * button flips the "hashiaVisivility" preference and calls notifyDataSetChanged so every row is
 * bound again. Like InfoViewFragment, it locks MainActivity's drawer while resumed, routes toolbar
 * navigation to back, and loads a banner ad.
 */
package com.elrevio.markazulquran.qasida.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.dewan.adapter.DewanRowAdapter;
import com.elrevio.markazulquran.model.ContentItem;
import com.elrevio.markazulquran.qasida.database.QasidaRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class QasidaFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Default constructor
     */
    public QasidaFragment() {
    }
    private SharedPreferences preferences;
    /**
     * Stays 0 when no arguments bundle was given, and becomes 1 when the bundle lacks the
     * qasida_id key.
     */
    private int qasidaId;
    private String title;
    private DewanRowAdapter adapter;
    /**
     * Captured in onCreateOptionsMenu. onOptionsItemSelected changes its first item's icon, so
     * that code relies on menu_hashia being item 0.
     */
    private Menu menu;

    /**
     * Method to fetch content items from the content database using SQL cursor object
     *
     * @param qasidaId Id of the qasida
     * @return list of shers
     */
    private ArrayList<ContentItem> loadShers(int qasidaId) {
        // The query runs on the calling thread, which here is the main thread during
        // onViewCreated.
        QasidaRepository repository = QasidaRepository.getInstance(getActivity());
        return repository.getShersByQasida(qasidaId);
    }

    public static QasidaFragment newInstance(Bundle args) {
        QasidaFragment qasidaFragment = new QasidaFragment();
        qasidaFragment.setArguments(args);
        return qasidaFragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hashia_visivility, menu);
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qasida_container, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        // Defaults to true, so hashia is shown until the user first toggles it.
        boolean hashiaVisible = preferences.getBoolean("hashiaVisivility", true);
        if (item.getItemId() == R.id.menu_hashia) {
            // The icons follow the same pairing as onPrepareOptionsMenu: visibility_off while
            // hashia is shown, visibility while it is hidden.
            if (hashiaVisible) { // true
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_outline_visibility_24));
                editor.putBoolean("hashiaVisivility", false);
            } else {  //false
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_outline_visibility_off_24));
                editor.putBoolean("hashiaVisivility", true);
            }
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the new value, so the rows bound again below see it.
            editor.apply();
            adapter.notifyDataSetChanged();
            return true;
        }
        // Returning false leaves other menu items for the host activity to handle.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        //--unlock the drawer again, it is locked in onResume
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean hashiaVisible = preferences.getBoolean("hashiaVisivility", true);
        if (hashiaVisible) {
            menu.findItem(R.id.menu_hashia).setIcon(R.drawable.ic_outline_visibility_off_24);
        } else {
            menu.findItem(R.id.menu_hashia).setIcon(R.drawable.ic_outline_visibility_24);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning the flag off and back on around the title and lock changes makes the host
        // rebuild the options menu, so onPrepareOptionsMenu sets the icon from the current
        // preference.
        setHasOptionsMenu(false);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        // Locked here and unlocked in onPause, so the drawer cannot be opened over the qasida.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Click toolbar navigation back button as device back button
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        // Because the drawer indicator is disabled, the toolbar navigation icon now triggers the
        // activity's back handling.
        MainActivity.toggle.setToolbarNavigationClickListener(v -> {
            if (QasidaFragment.this.getActivity() != null) {
                QasidaFragment.this.getActivity().onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<ContentItem> shers = loadShers(qasidaId);
        adapter = new DewanRowAdapter(this.getActivity(), shers);
        // Tells RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        //--Admob to show banner ad at bottom
        AdView adView = view.findViewById(R.id.adView_QasidaFrag);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This configuration is global to the Mobile Ads SDK and applies to later ad requests
        // elsewhere in the app.
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Hides the banner when loading fails so it leaves no blank space, and shows it once an ad
        // arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to qasida 1 when the bundle has no qasida_id.
            qasidaId = getArguments().getInt("qasida_id", 1);
            title = getArguments().getString("title");
        }
        // Without this, onCreateOptionsMenu would not be called and the hashia toggle would not
        // appear.
        setHasOptionsMenu(true);
    }
}
