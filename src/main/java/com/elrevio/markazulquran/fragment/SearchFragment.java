/*
 * Shows records matching a search string in a list, with a shimmer placeholder while they load.
 * The query comes from the "search_string" argument in onCreate, which also runs one search on the
 * calling thread. onCreateView then starts SearchLoadTask, which resets searchResults, installs an
 * empty adapter and starts the shimmer, repeats the search on a background thread, and on
 * completion posts a runnable delayed by 1.5 seconds. That runnable shows either the no-data text
 * and a banner ad (for a null result) or a fresh adapter over the results, and sets the host
 * action bar title from the query and a count. onDestroyView cancels the task and drops any
 * pending runnable, so none of them touches views after they are released.
 */
package com.elrevio.markazulquran.fragment;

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
import com.elrevio.markazulquran.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.database.InvitationRepository;
import com.elrevio.markazulquran.model2.Bookmark;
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

    // views
    private RecyclerView resultsRecycler;
    private String searchQuery;
    private ShimmerFrameLayout shimmerView;
    private TextView noDataText;

    // search results and their adapter
    private ArrayList<Bookmark> searchResults;
    private ChapterListAdapter adapter;

    /**
     * Assigned only in the results branch, so the no-data branch builds its title from the
     * previous value, which is 0 on a new fragment.
     */
    private int resultCount;
    /**
     * Found in onViewCreated and loaded only when the background search returns null.
     */
    private AdView mAdView;

    // initialize the handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroyView can cancel it; set back to null there.
     */
    private SearchLoadTask searchTask;

    //search records from data base with user input string
    private ArrayList<Bookmark> searchFor(String query) {
        // Runs the repository query on the caller's thread; onCreate calls it on the main thread.
        InvitationRepository repository = InvitationRepository.getInstance(getActivity());
        return repository.searchInvitations(query);
    }

    /**
     * onCreate reads the query from getArguments() under the key "search_string", so args should carry that key.
     */
    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        resultsRecycler = view.findViewById(R.id.recycler_search);
        noDataText = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        // Started here rather than in onCreate because onPreExecute uses resultsRecycler and
        // shimmerView, which are assigned just above.
        searchTask = new SearchLoadTask();
        searchTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so no new delayed runnable gets
            // posted after this.
            searchTask.cancel(true);
            searchTask = null;
        }
        // Removes runnables that onPostExecute already posted; they would otherwise touch views
        // and the action bar after the view is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    // find the ad view and set the ad request configuration
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdView = view.findViewById(R.id.adView_searchBig);

        // register test device ids
        List<String> testDeviceIds = new ArrayList<>();
        // Registers one device id as a test device; the configuration applies globally to
        // MobileAds, including the load issued in the no-data branch.
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If getArguments() is null, searchQuery stays null and is passed on as is.
            searchQuery = getArguments().getString("search_string");
        }
        // searchQuery may still be null here; whatever this returns is replaced by onPreExecute
        // before anything reads it.
        searchResults = searchFor(searchQuery);
    }

    // use asynchronous task to load recycler view
    private class SearchLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Discards the onCreate result, so only the background query below decides which
            // branch onPostExecute takes.
            searchResults = new ArrayList<>();
            // An empty adapter and layout manager are attached at once, so the recycler is set up
            // while the shimmer runs.
            adapter = new ChapterListAdapter(getActivity(), new ArrayList<Bookmark>());
            resultsRecycler.setAdapter(adapter);
            resultsRecycler.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            resultsRecycler.setLayoutManager(layoutManager);

            shimmerView.startShimmer();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread; the result goes into the shared field, which onPostExecute
            // reads on the main thread after this returns.
            InvitationRepository repository = InvitationRepository.getInstance(getActivity());
            searchResults = repository.searchInvitations(searchQuery);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only a null result takes the no-data path; an empty list takes the results path and
            // shows an empty list with a count of 0.
            super.onPostExecute(aVoid);
            // Check if there are no search results
            if (searchResults == null) {
                // Show noDataText after a short delay
                //Display no data available
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);

                        noDataText.setVisibility(View.VISIBLE);
                        resultsRecycler.setVisibility(View.GONE);

                        String resultText = "\u200e\u201c" + searchQuery
                                + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "
                                + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        // The cast needs getActivity() to return a SearchResultActivity; any other non-null
                        // type throws ClassCastException.
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(resultText);
                        }

                        // The ad view is shown before loading; the listener below hides it again
                        // if loading fails.
                        mAdView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);

                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mAdView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                mAdView.setVisibility(View.VISIBLE);
                            }

                        });
                    }
                }, 1500L);
            } else {
                // Show recycler view after a short delay
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);

                        resultsRecycler.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);

                        // A new adapter over the results replaces the empty one from onPreExecute,
                        // and setAdapter makes the recycler bind its rows again.
                        adapter = new ChapterListAdapter(getActivity(), searchResults);
                        adapter.notifyDataSetChanged();
                        resultsRecycler.setAdapter(adapter);
                        // For example, 12 results give a count of 12, which
                        // AppUtils.toBanglaNumerals converts before it is joined into the title.
                        resultCount = searchResults.size();

                        String resultText = "\u200e\u201c" + searchQuery
                                + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "
                                + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(resultText);
                        }
                    }
                }, 1500L);
            }
        }
    }
}
