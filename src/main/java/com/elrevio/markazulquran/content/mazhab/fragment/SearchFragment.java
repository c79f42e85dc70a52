/*
 * Searches mazhab chapters for the "search_string" argument with an AsyncTask and shows the
 * results after a 1500 ms delay. SearchTask sets up an empty FilteredChapterAdapter and the
 * shimmer on the main thread, then queries ChapterRepository in the background into the shared
 * results field. Afterwards it posts a runnable that replaces the shimmer with the result list, or
 * with the no-data text and a banner ad. The runnable also sets the action bar heading through
 * showHeading. onDestroyView cancels the task and drops the pending runnable, so no callback
 * reaches views that are gone.
 */
package com.elrevio.markazulquran.content.mazhab.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter2.FilteredChapterAdapter;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.library.mazhab.data.ChapterRepository;
import com.elrevio.markazulquran.model4.Bookmark;
import com.elrevio.markazulquran.utils.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the mazhab chapters whose content contains the text passed under "search_string": a
 * shimmer placeholder while the search runs, then after 1500 ms the results or the no-data text
 * with a banner ad. A result opens MazhabViewer on the matching chapters.
 */
public class SearchFragment extends Fragment {

    /**
     * Null when no arguments were given. It is passed to the search unchanged and quoted in the
     * heading.
     */
    private String query;
    private RecyclerView recyclerView;
    private FilteredChapterAdapter adapter;
    /**
     * Written by doInBackground on the worker thread and read by the delayed runnable on the main
     * thread; null means nothing matched.
     */
    private ArrayList<Bookmark> results;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShimmerFrameLayout shimmerView;
    private TextView noDataView;
    private AdView adView;
    /**
     * Kept so onDestroyView can cancel a search still running for this view.
     */
    private SearchTask searchTask;

    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            query = getArguments().getString("search_string");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = view.findViewById(R.id.recycler_search);
        noDataView = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);

        // The task starts before onViewCreated assigns adView. Its results reach the views only
        // through main-thread callbacks, which run after onViewCreated returns.
        searchTask = new SearchTask();
        searchTask.execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so no delayed runnable gets
            // posted for a destroyed view.
            searchTask.cancel(true);
            searchTask = null;
        }
        // Drops a runnable that onPostExecute already posted but that has not run within its 1500
        // ms delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed only in the no-match branch of the delayed runnable, which runs after this
        // assignment.
        adView = view.findViewById(R.id.adView_searchBig);

        List<String> testDevices = new ArrayList<>();
        testDevices.add("YOUR_TEST_DEVICE_ID");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build());
    }

    /**
     * Builds the title from the quoted query, a fixed Bangla phrase and the count in Bangla
     * numerals. With no activity attached, the title is skipped.
     */
    private void showHeading(int count) {
        String heading = "\u200e\u201c" + query + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "
                + AppUtils.toBanglaNumerals(String.valueOf(count)) + " \u09ac\u09be\u09b0";
        if (getActivity() != null) {
            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(heading);
        }
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the search, so the list has an empty adapter and a
            // layout manager while the shimmer plays.
            adapter = new FilteredChapterAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            // Tells RecyclerView that adapter changes do not change its own size, which spares a
            // relayout of the parent.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            shimmerView.startShimmer();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            results = ChapterRepository.getInstance(getActivity()).searchChapters(query);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Posting through the fragment's handler lets onDestroyView remove this runnable if
            // the view goes away during the 1500 ms wait.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);

                    // searchChapters gives null when nothing matches
                    if (results == null) {
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // A null result shows a heading with a count of 0.
                        showHeading(0);

                        adView.setVisibility(View.VISIBLE);
                        adView.loadAd(new AdRequest.Builder().build());
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                adView.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);

                        // A new adapter over the results replaces the empty one, and the heading
                        // shows results.size().
                        adapter = new FilteredChapterAdapter(getActivity(), results);
                        recyclerView.setAdapter(adapter);
                        showHeading(results.size());
                    }
                }
            }, 1500);
        }
    }
}
