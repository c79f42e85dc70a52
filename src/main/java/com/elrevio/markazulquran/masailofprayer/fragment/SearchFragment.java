/*
 * Runs a Masail search on a background task and shows the outcome. onCreate reads the query and
 * search type from the arguments, and onCreateView finds the views and starts LoadResultsTask,
 * whose onPreExecute installs an empty adapter and starts the shimmer placeholder. doInBackground
 * picks a title or content search by type and stores the messages and results in fields.
 * onPostExecute then waits one second on the main-thread handler before replacing the shimmer with
 * either the result list or a no-data message and setting the action bar title and subtitle.
 * onDestroyView cancels the task and drops pending handler messages; the banner ad set up in
 * onViewCreated is loaded only in the no-results branch.
 */
package com.elrevio.markazulquran.masailofprayer.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.list.adapter.MasailAdapter;
import com.elrevio.markazulquran.database4.MasailDao;
import com.elrevio.markazulquran.search.model.SearchResult;
import com.elrevio.markazulquran.utils.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private String searchString;
    private String searchType;
    private String emptyMessage;
    private String subtitle;
    private MasailAdapter adapter;
    private ArrayList<SearchResult> results;
    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerView;
    private AdView adView;
    /**
     * Set only when results arrive; the no-data branch reads it unchanged, which is 0 for an
     * instance that has never shown results.
     */
    private int resultCount;
    private TextView noDataView;
    private LoadResultsTask loadResultsTask;

    /**
     * Bound to the main looper so the delayed UI updates run on the UI thread; onDestroyView
     * clears everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Expects args carrying "search_string" and "search_type", which onCreate reads before
     * onCreateView starts the search.
     */
    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        recyclerView = view.findViewById(R.id.recycler_search);
        noDataView = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);


        // load the actual result
        loadResultsTask = new LoadResultsTask();
        // execute() runs onPreExecute synchronously on this main-thread call, so recyclerView and
        // shimmerView must already be looked up above.
        loadResultsTask.execute();


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            // Nothing waits for initialization to finish; the ad request is made later, from the
            // search task's delayed runnable.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // init banner ad
        adView = view.findViewById(R.id.adView_searchBig);
        // The listed ID goes into the global request configuration through setTestDeviceIds, which
        // is in place before onPostExecute builds its AdRequest.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the query from the fragment arguments
        if (getArguments() != null) {
            // Both stay null without arguments, and doInBackground calls searchType.matches, so
            // the arguments must carry "search_type".
            searchString = getArguments().getString("search_string");
            searchType = getArguments().getString("search_type");
        }
    }

    @Override
    public void onPause() {
        // adView is assigned in onViewCreated; the null checks cover lifecycle calls on an
        // instance whose view was never created.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        if (loadResultsTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so no result handling follows.
            loadResultsTask.cancel(true);
            loadResultsTask = null;
        }
        // Drops the one-second runnables and the posts nested in them so they never touch views
        // that are being torn down.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker;
     * results, emptyMessage and subtitle pass between them through the fragment's fields.
     */
    private class LoadResultsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Get the database helper
            MasailDao masailDao = MasailDao.getInstance(getActivity());

            // matches tests the whole string as a regex, and "topic" has no metacharacters, so
            // only the exact value "topic" selects the title search; any other value, including
            // other casing, searches the content.
            if (searchType.matches("topic")) {
                // get header results
                emptyMessage = "\u09ac\u09bf\u09b7\u09df\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
                subtitle = "\u09ac\u09bf\u09b7\u09df\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
                // Each DAO call replaces the empty list set in onPreExecute, and its return value
                // alone decides which branch onPostExecute takes.
                results = masailDao.searchByTitle(searchString);
            } else {
                // get header results as well body results
                emptyMessage = "\u09aa\u09c1\u09b0\u09cb \u09ac\u0987\u09df\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
                subtitle = "\u09aa\u09c1\u09b0\u09cb \u09ac\u0987\u09df\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
                results = masailDao.searchByContent(searchString);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a null results list selects the no-data branch; an empty list goes to the list
            // branch, which then reports a count of 0.
            super.onPostExecute(result);

            // no results were found
            if (results == null) {

                // Both branches wait 1000 ms, so the shimmer stays on screen for at least a second
                // after the search returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hide the Shimmer effect
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);

                        // Show the no-data message
                        noDataView.setText(emptyMessage);
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        // show the result count on the action bar
                        String toolbarTitle = "\u200e\u201c" + searchString + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        // getActivity() is null once the fragment is detached; the cast requires
                        // the host to be SearchResultActivity.
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(toolbarTitle);
                        }

                        // Update the action bar with a Handler
                        handler.post(new Runnable() {
                            // Posted as a later main-thread message, so the subtitle is applied
                            // after the title set just above.
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                                }
                            }
                        });

                        // load banner ad after the search process has been completed
                        adView.setVisibility(View.VISIBLE);
                        // The banner is made visible before the request; the listener below hides
                        // it again if loading fails and shows it once an ad arrives.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                // Code to be executed when an ad request fails.
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                // Make the banner visible again
                                adView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1000);
            } else {
                // otherwise, update your UI and populate the RecyclerView with the results
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hide the Shimmer effect
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);

                        // show recycler view
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);

                        // A new adapter over the results replaces the empty one installed in
                        // onPreExecute.
                        adapter = new MasailAdapter(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // Counted before the title is built, so 12 results put 12, run through
                        // toBanglaNumerals, into the toolbar text.
                        resultCount = results.size();

                        // show the result count on the action bar
                        String toolbarTitle = "\u200e\u201c" + searchString + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(toolbarTitle);
                        }

                        // Update the action bar with a Handler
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

            // Resets results and gives the RecyclerView an empty adapter and a vertical
            // LinearLayoutManager, so the list is ready before the search returns.
            results = new ArrayList<>();
            adapter = new MasailAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // re-measuring on updates.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // Start the Shimmer effect
            shimmerView.startShimmer();
        }
    }

}
