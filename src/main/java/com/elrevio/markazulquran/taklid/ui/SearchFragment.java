/*
 * Runs a content search over taklid chapters for the string passed in the arguments and shows the
 * matches, or a no-data message with a banner ad. onCreate reads the search_string argument, and
 * onCreateView starts SearchTask. The task shows a shimmer placeholder and queries
 * TaklidRepository off the main thread. Then, 1.5 seconds later through the main-thread handler,
 * it swaps in the results and writes the match count into the action bar title. onDestroyView
 * cancels the task and drops pending handler work, so nothing updates views that are gone.
 */
package com.elrevio.markazulquran.taklid.ui;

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
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.chapters.SearchChapterAdapter;
import com.elrevio.markazulquran.taklid.database.TaklidRepository;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;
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

public class SearchFragment extends Fragment {
    /**
     * Bound to the main looper, so the delayed view updates posted from onPostExecute run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchChapterAdapter adapter;
    private AdView adView;
    private TextView noDataText;
    private RecyclerView recyclerView;
    /**
     * Written by the background thread and read by the posted runnables; null means the last
     * search found nothing or failed.
     */
    private ArrayList<TaklidEntry> results;
    private String searchString;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Set only when results are shown; on a fresh fragment it stays 0.
     */
    private int resultCount;
    private SearchTask searchTask;

    private ArrayList<TaklidEntry> performSearch(final String query) {
        // Runs on the calling thread; searchTaklid may return null.
        return TaklidRepository.getInstance(getActivity()).searchTaklid(query);
    }

    /**
     * Callers put the query under the key search_string; without it searchString stays null.
     */
    public static SearchFragment newInstance(final Bundle bundle) {
        final SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.recycler_search);
        this.noDataText = view.findViewById(R.id.tv_no_data);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.searchTask = new SearchTask();
        // Started here rather than in onCreate because onPreExecute touches recyclerView and
        // shimmerLayout, which exist only after inflation.
        this.searchTask.execute(new Void[0]);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (this.searchTask != null) {
            // cancel(true) keeps onPostExecute from running, and removeCallbacksAndMessages(null)
            // drops a runnable already posted, so neither the 1.5 second update nor the ad load
            // reaches the released views.
            this.searchTask.cancel(true);
            this.searchTask = null;
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adView = view.findViewById(R.id.adView_searchBig);
        final List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        // Sets a process-wide ad request configuration before the banner is loaded later in the
        // no-results branch.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.searchString = this.getArguments().getString("search_string");
        }
        // The search also runs synchronously here. SearchTask replaces this result with an empty
        // list in onPreExecute and then with its own query result.
        this.results = this.performSearch(this.searchString);
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(final Void... voids) {
            final TaklidRepository repository = TaklidRepository.getInstance(SearchFragment.this.getActivity());
            // Runs on a worker thread and reuses the repository that getInstance already created
            // during onCreate.
            SearchFragment.this.results = repository.searchTaklid(SearchFragment.this.searchString);
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            // searchTaklid returns null both for no match and for a failed query, so null selects
            // the no-data layout.
            if (SearchFragment.this.results == null) {
                SearchFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchFragment.this.shimmerLayout.stopShimmer();
                        SearchFragment.this.shimmerLayout.setVisibility(View.GONE);
                        SearchFragment.this.noDataText.setVisibility(View.VISIBLE);
                        SearchFragment.this.recyclerView.setVisibility(View.GONE);
                        // The title combines fixed text, the search string and resultCount in
                        // Bangla digits; on a fresh fragment resultCount is still 0 here, so the
                        // title reports zero matches.
                        final String title = "\u200e\u201c" + SearchFragment.this.searchString + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(SearchFragment.this.resultCount)) + " \u09ac\u09be\u09b0";
                        if (SearchFragment.this.getActivity() != null) {
                            ((SearchResultActivity) SearchFragment.this.getActivity()).getSupportActionBar().setTitle(title);
                        }
                        // Only the no-results branch shows and loads the banner; the listener then
                        // hides it if loading fails and shows it once loaded.
                        SearchFragment.this.adView.setVisibility(View.VISIBLE);
                        SearchFragment.this.adView.loadAd(new AdRequest.Builder().build());
                        SearchFragment.this.adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                SearchFragment.this.adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                SearchFragment.this.adView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1500L);
            } else {
                SearchFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchFragment.this.shimmerLayout.stopShimmer();
                        SearchFragment.this.shimmerLayout.setVisibility(View.GONE);
                        SearchFragment.this.recyclerView.setVisibility(View.VISIBLE);
                        SearchFragment.this.noDataText.setVisibility(View.GONE);
                        // A new adapter is built over the result list; in this branch results is
                        // non-null and holds at least one entry.
                        SearchFragment.this.adapter = new SearchChapterAdapter(SearchFragment.this.results, SearchFragment.this.getActivity());
                        SearchFragment.this.adapter.notifyDataSetChanged();
                        SearchFragment.this.recyclerView.setAdapter(SearchFragment.this.adapter);
                        // Example: three matches set resultCount to 3, which
                        // AppUtils.toBanglaNumerals turns into Bangla digits for the title.
                        SearchFragment.this.resultCount = SearchFragment.this.results.size();
                        final String title = "\u200e\u201c" + SearchFragment.this.searchString + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(SearchFragment.this.resultCount)) + " \u09ac\u09be\u09b0";
                        if (SearchFragment.this.getActivity() != null) {
                            ((SearchResultActivity) SearchFragment.this.getActivity()).getSupportActionBar().setTitle(title);
                        }
                    }
                }, 1500L);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the list starts empty and the
            // shimmer plays while the query runs.
            SearchFragment.this.results = new ArrayList<>();
            SearchFragment.this.recyclerView.setAdapter(SearchFragment.this.adapter = new SearchChapterAdapter(new ArrayList<>(), SearchFragment.this.getActivity()));
            SearchFragment.this.recyclerView.setHasFixedSize(true);
            SearchFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(SearchFragment.this.getActivity()));
            SearchFragment.this.shimmerLayout.startShimmer();
        }
    }
}
