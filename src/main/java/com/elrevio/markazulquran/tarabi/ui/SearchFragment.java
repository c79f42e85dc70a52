/*
 * Searches chapter contents for the text passed under "search_string" and shows the matching
 * chapters, with a shimmer placeholder while loading. The search runs once synchronously in
 * onCreate and again in a background SearchTask started when the view is created, and the task's
 * result replaces the first one. When the task finishes, a main-thread step delayed by 1.5 seconds
 * hides the shimmer and shows either the result list or a no-data message. That step also sets the
 * action bar title from the query and the count, and when there are no results it shows and loads
 * a banner ad. onDestroyView cancels the task and drops any pending delayed steps.
 */
package com.elrevio.markazulquran.tarabi.ui;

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

import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.viewer.adapter.SearchResultAdapter;
import com.elrevio.markazulquran.tarabi.data.ChapterRepository;
import com.elrevio.markazulquran.tarabi.model.Chapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.elrevio.markazulquran.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    private String query;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    private ArrayList<Chapter> results;
    /**
     * Set only when results are found; the no-result heading reads it as it stands, which is 0 on
     * a fresh fragment.
     */
    private int resultCount;

    /**
     * Bound to the main looper so the delayed updates run on the UI thread and can all be dropped
     * at once in onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShimmerFrameLayout shimmerView;
    private TextView noDataView;
    private AdView adView;
    private SearchTask searchTask;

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

        searchTask = new SearchTask();
        searchTask.execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
            // onPostExecute, so the delayed UI steps are never posted.
            searchTask.cancel(true);
            searchTask = null;
        }
        // Removes steps that onPostExecute already posted but that have not run yet, because they
        // refer to views of the destroyed view hierarchy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adView = view.findViewById(R.id.adView_searchBig);

        // The test device list is applied globally through MobileAds and affects every later ad
        // request in the process.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("YOUR_TEST_DEVICE_ID");


        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments the query stays null, and string concatenation then makes the
            // repository search for the literal text null.
            query = getArguments().getString("search_string");
        }
        // This first result is discarded, because SearchTask.onPreExecute replaces results with an
        // empty list before the background search runs.
        results = searchChapters(query);
    }

    private ArrayList<Chapter> searchChapters(String  query) {
        ChapterRepository repository = ChapterRepository.getInstance(getActivity());
        return repository.searchChapters(query);
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            results = new ArrayList<>();

            // An empty adapter is installed first so the list is set up before any results exist.
            adapter = new SearchResultAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            shimmerView.startShimmer();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            ChapterRepository repository = ChapterRepository.getInstance(getActivity());

            // Runs on a worker thread; the repository returns null for no matches or a failed
            // query, and null selects the no-data branch below.
            results = repository.searchChapters(query);

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            
            if (results == null) {
                // The 1500 ms delay keeps the shimmer running for a further 1.5 seconds after the
                // search finishes, in both branches.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        // The heading puts the query in typographic quotes and adds the count
                        // converted by AppUtils.toBanglaNumerals; in this branch resultCount is
                        // not updated, so it shows the previous value.
                        String heading = "\u200e\u201c" + query + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "
                                + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";

                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(heading);
                        }

                        // An ad is requested only in the no-result branch, and the listener hides
                        // the view again if loading fails.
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
                    }
                }, 1500);

            } else {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);

                        // Replaces the empty adapter from onPreExecute with one over the results;
                        // setAdapter is what makes the list draw them.
                        adapter = new SearchResultAdapter(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // For example, three matching chapters give a resultCount of 3, which the
                        // heading shows after passing it through AppUtils.toBanglaNumerals.
                        resultCount = results.size();

                        String heading = "\u200e\u201c" + query + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "
                                + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";

                        // The check skips the title update once the fragment is detached, and the
                        // cast assumes a SearchResultActivity host.
                        if (getActivity() != null) {
                            ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(heading);
                        }
                    }
                }, 1500);
            }
        }
    }
}
