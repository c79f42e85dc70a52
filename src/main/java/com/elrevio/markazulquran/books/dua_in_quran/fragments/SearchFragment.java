/*
 * Runs one ayah search for the query and search type passed in the fragment arguments, and shows
 * the matches in a fast-scroll list. onCreate reads the arguments and onCreateView starts a
 * SearchTask. The task's onPreExecute installs an empty adapter and starts the shimmer,
 * doInBackground picks a repository query by type, and onPostExecute posts the result display one
 * second later. The task, the handler and the result, message and count fields are shared across
 * these steps. onDestroyView cancels the task and drops pending posts, so no delayed update
 * reaches views that are gone.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter2;
import com.elrevio.markazulquran.books.dua_in_quran.db.AyahRepository;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private FastScrollRecyclerView recyclerView;
    /**
     * The query and type come from the arguments; emptyMessage and subtitle are set in the
     * background step for the chosen type and read later on the main thread.
     */
    private String searchText, emptyMessage, subtitle, searchType;

    private DuaAdapter2 adapter;
    private ShimmerFrameLayout shimmerLayout;
    private TextView noDataText;
    /**
     * onPreExecute replaces this with a new empty list, and the search then replaces that with the
     * repository result, which is null when the fragment had no activity during the search.
     */
    private ArrayList<Ayah> results = new ArrayList<>();
    /**
     * Set only when results are shown; the no-result branch reads it unchanged, so a fresh
     * fragment titles that case with 0.
     */
    private int resultCount;
    /**
     * Bound to the main looper so delayed runnables touch views on the UI thread; it also lets
     * onDestroyView remove every pending post in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchTask searchTask;
    /**
     * Callers put the query under "search_string" and the type under "search_type"; onCreate reads
     * both before the view, and so the task, is created.
     */
    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private AdView adView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_search);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        // execute() calls onPreExecute at once on this thread, so the task must start only after
        // recyclerView and shimmerLayout are found.
        searchTask = new SearchTask();
        searchTask.execute();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // A cancelled AsyncTask does not call onPostExecute, and removing callbacks drops display
        // runnables already posted, so neither path reaches the destroyed views.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the ad view is looked up here; it is loaded later, and only in the no-result branch
        // of onPostExecute.
        adView = view.findViewById(R.id.adView_searchBig);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The request configuration is global to MobileAds, so it also applies to ad requests made
        // elsewhere in the app after this point.
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Each search method returns null when the fragment is detached, because the repository is
     * obtained through the activity; the task treats that null as no result.
     */
    public ArrayList<Ayah> searchArabic(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return AyahRepository.getInstance(activity).searchByArabic(query);
    }

    public ArrayList<Ayah> searchTafseer(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return AyahRepository.getInstance(activity).searchByTafseer(query);
    }

    public ArrayList<Ayah> searchTranslation(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return AyahRepository.getInstance(activity).searchByBangla(query);
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread, so it only fills fields. matches() tests the whole string
            // as a regular expression, so only exactly "arabic" or "translate" select those
            // searches, and any other type searches the tafseer.
            if (searchType.matches("arabic")) {
                results = searchArabic(searchText);
                emptyMessage = "\u0986\u09b0\u09ac\u09c0 \u09a6\u09c1\u2018\u0986\u09a4\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
                subtitle = "\u0986\u09b0\u09ac\u09c0 \u09a6\u09c1\u2018\u0986\u09a4\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            } else if (searchType.matches("translate")) {
                results = searchTranslation(searchText);
                emptyMessage = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
                subtitle = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            } else {
                results = searchTafseer(searchText);
                emptyMessage = "\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
                subtitle = "\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only null counts as no result; an empty list goes to the other branch and shows an
            // empty list instead of the message.
            if (results == null) {
                // The 1000 ms delay keeps the shimmer running for one more second after the search
                // ends, before the result state replaces it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);

                        noDataText.setText(emptyMessage);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        String titleText = "\u200e\u201c" + searchText + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u099f\u09bf \u09a6\u09c1\u2018\u0986\u09a4\u09c7";
                        // The host must be an AppCompatActivity with a support action bar.
                        if (getActivity() != null) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleText);
                        }
                        // Posted as a separate message, so the subtitle is set after this runnable
                        // returns, and again only while an activity is attached.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                                }
                            }
                        });
                        // The banner is made visible before loading, and the listener hides it
                        // again if the load fails.
                        adView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                adView.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdLoaded() {
                                adView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1000);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);

                        // A new adapter is built over the result list instead of filling the empty
                        // one from onPreExecute, and it then replaces that adapter on the list.
                        adapter = new DuaAdapter2(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);

                        // For example, 7 matches give resultCount 7, which is passed as "7" to
                        // AppUtils.toBanglaNumerals and joined into the title after the query.
                        resultCount = results.size();
                        String titleText = "\u200e\u201c" + searchText + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u099f\u09bf \u09a6\u09c1\u2018\u0986\u09a4\u09c7";
                        if (getActivity() != null) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleText);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                                }
                            }
                        });
                    }
                }, 1000);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the search: it clears the results and shows an empty
            // list with a linear layout while the shimmer plays.
            results = new ArrayList<>();
            adapter = new DuaAdapter2(getActivity(), new ArrayList<Ayah>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            shimmerLayout.startShimmer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both strings stay null.
        if (getArguments() != null) {
            searchText = getArguments().getString("search_string");
            searchType = getArguments().getString("search_type");
        }
    }
}
