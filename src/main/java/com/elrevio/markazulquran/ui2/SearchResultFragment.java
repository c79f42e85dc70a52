/*
 * Searches chapter content for the text passed as "search_string" and shows either a list of
 * matches or an empty-state message, with a shimmer placeholder while it loads. onCreate reads the
 * query and runs the search once. onCreateView then starts a SearchTask: onPreExecute installs an
 * empty adapter and starts the shimmer, doInBackground runs the search again off the main thread,
 * and onPostExecute posts the result view 1.5 seconds later on the main-looper handler. The
 * no-match branch also loads a banner ad. onDestroyView cancels the task and removes pending posts
 * so that no delayed update reaches a destroyed view.
 */
package com.elrevio.markazulquran.ui2;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.chapter.adapter2.StyledChapterAdapter;
import com.elrevio.markazulquran.database6.RamadanDao;
import com.elrevio.markazulquran.model7.Bookmark;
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

public class SearchResultFragment extends Fragment {
    private String query;
    private StyledChapterAdapter adapter;
    private TextView emptyView;
    private ArrayList<Bookmark> results;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Starts at 0 and is set only in the branch that has results, so a first search with no
     * matches shows 0 in the title.
     */
    private int resultCount;
    /**
     * Bound to the main looper, so the delayed runnables change views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdView adView;
    private RecyclerView recyclerView;
    private SearchTask searchTask;

    /**
     * The bundle is expected to carry the query under "search_string"; onCreate reads it from
     * there.
     */
    public static SearchResultFragment newInstance(Bundle bundle) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Initialize the layout components.
        recyclerView = view.findViewById(R.id.recycler_search);
        emptyView = view.findViewById(R.id.tv_no_data);
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);

        // Execute the SearchTask to load data asynchronously.
        searchTask = new SearchTask();
        // execute runs onPreExecute on this thread right away, so recyclerView and
        // shimmerContainer must be looked up before this line.
        searchTask.execute();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Find the AdView and register the test device for ads.
        adView = view.findViewById(R.id.adView_searchBig);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // The test device list is applied to MobileAds for the whole process, not just this
        // fragment.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // cancel(true) interrupts the background thread. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute.
            searchTask.cancel(true);
            searchTask = null;
        }
        // A null token removes every pending runnable and message from this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            query = getArguments().getString("search_string");
        }
        // May be null. onPreExecute replaces it with an empty list before the background search
        // runs.
        results = findChapters(query);
    }

    private ArrayList<Bookmark> findChapters(String searchString) {
        return RamadanDao.getInstance(getActivity()).searchChapters(searchString);
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before the background search; doInBackground replaces it, possibly with null.
            results = new ArrayList<>();
            adapter = new StyledChapterAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            shimmerContainer.startShimmer();
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Perform the search operation in the background thread.
            results = RamadanDao.getInstance(getActivity()).searchChapters(query);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // searchChapters never returns an empty list, so null is the only case that reaches
            // the empty state.
            if (results == null) {
                // If no results found, update UI on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // resultCount still holds its last value here: 0 unless an earlier run on
                        // this instance found matches.
                        String subtitle = "\u200E" + "\u201c" + query + "\u201d " + "\u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7" + " " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " " + "\u09ac\u09be\u09b0";
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(subtitle);
                        }
                        adView.setVisibility(View.VISIBLE);
                        // The ad is shown only in the empty state. The listener hides the ad block
                        // if loading fails and shows it once loading succeeds.
                        adView.loadAd(new AdRequest.Builder().build());

                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                adView.setVisibility(View.GONE); // Hide ad block section if ad fails to load
                            }

                            @Override
                            public void onAdLoaded() {
                                adView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 1500);

            } else {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // Builds a new adapter over results instead of filling the empty one
                        // created in onPreExecute.
                        adapter = new StyledChapterAdapter(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // Set before the subtitle uses it, e.g. 3 matches give toBanglaNumerals("3").
                        resultCount = results.size();
                        String subtitle = "\u200E" + "\u201c" + query + "\u201d " + "\u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7" + " " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " " + "\u09ac\u09be\u09b0";
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(subtitle);
                        }
                    }
                }, 1500);
            }

        }
    }
}
