/*
 * Searches chapter content for the "search_string" argument on a one-shot background thread and
 * shows the outcome on the main thread 1.5 s later. onCreate reads the query, and onCreateView
 * wires the views, puts an empty ChapterListAdapter under a running shimmer and starts the search.
 * showResults then swaps the shimmer for either the result list or the no-data text plus a banner
 * ad. It also sets the hosting SearchResultActivity's action bar title to the quoted query and the
 * match count.
 */
package com.elrevio.markazulquran.content.lastprophet.fragment;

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
import com.elrevio.markazulquran.books.lastprophet.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.books.lastprophet.database.LastProphetRepository;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.model.verse.VerseItem;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the chapters whose content contains the "search_string" argument. A shimmer placeholder
 * shows while the search runs; the results (or the empty text and a banner ad) replace it 1.5 s
 * after the search ends. A result opens LastProphetViewer on the filtered pages.
 */
public class SearchFragment extends Fragment {
    /**
     * Bound to the main looper so the result runnable, posted from the worker thread, updates
     * views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the fragment has no arguments; it goes to the search as is and is quoted in
     * the title.
     */
    private String searchString;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private ShimmerFrameLayout shimmerLayout;
    private AdView adView;

    /**
     * The bundle is expected to carry search_string.
     */
    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchString = getArguments().getString("search_string");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = view.findViewById(R.id.recycler_search);
        noDataText = view.findViewById(R.id.tv_no_data);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        adView = view.findViewById(R.id.adView_searchBig);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty adapter gives the list something to lay out while the search runs; showResults
        // replaces it.
        recyclerView.setAdapter(new ChapterListAdapter(getActivity(), new ArrayList<>()));
        shimmerLayout.startShimmer();

        final LastProphetRepository repository = LastProphetRepository.getInstance(getActivity());
        // A new single-thread executor for each created view. Calling shutdown right after execute
        // lets the queued search finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VerseItem> results = repository.searchChapters(searchString);
                // Display waits 1500 ms after the search returns, so the shimmer stays up at least
                // that long.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResults(results);
                    }
                }, 1500);
            }
        });
        executor.shutdown();
        return view;
    }

    /**
     * MobileAds request configuration is process-wide, so the listed test device applies to every
     * later ad request in the app, not only this fragment's.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    }

    // results is null when nothing matched.
    private void showResults(ArrayList<VerseItem> results) {
        // The delayed runnable can fire after the fragment has left its activity. Returning here
        // skips the view updates and the cast of a null activity below.
        if (getActivity() == null) {
            return;
        }
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        // A null result counts as zero matches. For example, 4 results give a title ending "found
        // 4 times", and null gives "found 0 times".
        int count = results == null ? 0 : results.size();
        if (results == null) {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The ad is shown only when nothing matched, and hidden again if loading fails.
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
            // A failed load hides the ad view again, and a successful load keeps it visible.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter over the results replaces the empty placeholder adapter.
            recyclerView.setAdapter(new ChapterListAdapter(getActivity(), results));
        }
        ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle("\u200e\u201c" + searchString + "\u201d found " + count + " times");
    }
}
