/*
 * Searches prophets_salat entries for the "search_string" argument with an AsyncTask and shows the
 * outcome after a 1500 ms delay. onPreExecute sets up an empty ChapterListAdapter and the shimmer,
 * and doInBackground fills the shared results field from ProphetSalatDao. onPostExecute then posts
 * a runnable that shows either the list or the empty text with a banner ad. The same runnable sets
 * the title from resultCount. onDestroyView cancels the task and removes the pending runnable.
 */
package com.elrevio.markazulquran.content.prophetssalat.fragment;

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
import com.elrevio.markazulquran.chapter.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.salat.data.ProphetSalatDao;
import com.elrevio.markazulquran.salat.model.SalatEntry;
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
 * Shows the prophets_salat rows whose content contains the search_string argument. A tap opens
 * ProphetsSalatViewer at the row's index in these results (ChapterListAdapter's search branch);
 * the viewer rebuilds the same list from SearchOptionsDialog.searchQuery. The ad is only requested
 * when nothing is found.
 */
public class SearchFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Set to an empty list in onPreExecute and then replaced by the search result on the worker
     * thread. It is read on the main thread only after the search finishes.
     */
    private ArrayList<SalatEntry> results;
    private String query;
    private ChapterListAdapter adapter;
    private ShimmerFrameLayout shimmerView;
    private TextView emptyView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only from a non-null result; until then it keeps its default of 0, which is what
     * the title shows for no match.
     */
    private int resultCount;
    private AdView adView;
    private SearchTask searchTask;

    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) query = getArguments().getString("search_string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = view.findViewById(R.id.recycler_search);
        emptyView = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        // The task starts before onViewCreated assigns adView, but its main-thread callbacks run
        // only after onViewCreated has returned.
        searchTask = new SearchTask();
        searchTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // Cancelling stops onPostExecute, so no delayed update is posted for this destroyed
            // view.
            searchTask.cancel(true);
            searchTask = null;
        }
        // Removes a runnable already posted but not yet run within its 1500 ms delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used only in the no-result branch of the delayed runnable, which always runs after this
        // line.
        adView = view.findViewById(R.id.adView_searchBig);

        List<String> testDeviceIds = new ArrayList<>();
        // MobileAds configuration is process-wide, so this test device list applies to every later
        // ad request in the app.
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Gives the field a non-null value until doInBackground overwrites it.
            results = new ArrayList<>();
            // The placeholder adapter and layout manager are set on the main thread before the
            // search starts.
            adapter = new ChapterListAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            shimmerView.startShimmer();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Null means no match or a failed query.
            results = ProphetSalatDao.getInstance(getActivity()).searchEntries(query);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The 1500 ms delay keeps the shimmer visible after a fast search; posting through the
            // handler lets onDestroyView remove it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);
                    // A null result shows the empty text and requests a banner ad, which is hidden
                    // again if it fails to load.
                    if (results == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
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
                        emptyView.setVisibility(View.GONE);
                        // A new adapter over the results replaces the empty placeholder.
                        adapter = new ChapterListAdapter(getActivity(), results);
                        recyclerView.setAdapter(adapter);
                        resultCount = results.size();
                    }
                    // The title holds the quoted query, a fixed Bangla phrase and resultCount in
                    // Bangla numerals. For example, 7 results show the count 7 in Bangla digits.
                    String title = "\u200E\u201C" + query + "\u201D \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                    // The title is skipped if the fragment has left its activity by the time the
                    // runnable fires.
                    if (getActivity() != null) ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(title);
                }
            }, 1500);
        }
    }
}
