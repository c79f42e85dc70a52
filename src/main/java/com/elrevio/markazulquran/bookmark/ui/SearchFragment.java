/*
 * Searches content for the search_string argument and shows the matches, a loading shimmer, or an
 * empty view with an ad. onCreate runs the search once on the main thread. onCreateView starts
 * SearchTask: onPreExecute resets results and installs an empty adapter, doInBackground repeats
 * the search off the main thread, and onPostExecute posts a 1500 ms delayed runnable on the
 * main-thread handler. That runnable shows the empty view and an ad when results is null, or else
 * installs an adapter over results. Both branches set the host's title with the count, and
 * onDestroyView drops pending runnables.
 */
package com.elrevio.markazulquran.bookmark.ui;

import android.content.Intent;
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

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.adapter5.CircleChapterAdapter;
import com.elrevio.markazulquran.bookmark.database.SalatRepository;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.utils.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<SalatEntry> results;
    private String query;
    private CircleChapterAdapter adapter;
    private ShimmerFrameLayout shimmerView;
    private TextView emptyView;
    /**
     * Bound to the main looper, so the delayed runnables touch views on the UI thread;
     * onDestroyView clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only in the results branch, so the empty branch shows 0 unless an earlier run on
     * this instance set it.
     */
    private int resultCount;
    private AdView adView;
    private ArrayList<SalatEntry> searchChapters(String query){
        SalatRepository repository = SalatRepository.getInstance(getActivity());
        return repository.searchSalatByContent(query);
    }

    public static SearchFragment newInstance(Bundle args){
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search,container,false);
        recyclerView = view.findViewById(R.id.recycler_search);
        emptyView = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        // execute runs onPreExecute synchronously here, so the adapter and shimmer are set up
        // before this view is returned. onPostExecute is posted later, after onViewCreated has
        // assigned adView.
        new SearchTask().execute();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adView = view.findViewById(R.id.adView_searchBig);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // setRequestConfiguration applies to the whole Mobile Ads SDK, so the test device list
        // covers every ad request in the process, including the one made after an empty search.
        MobileAds.setRequestConfiguration(requestConfiguration);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Sends the adapter position itself, whereas ChapterFragment sends the entry's _id
                // minus one.
                bundle.putInt("position", position);
                Intent intent = new Intent(getActivity(), YourSalatViewer.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) query = getArguments().getString("search_string");
        // Runs synchronously on the main thread; onPreExecute later replaces this list before the
        // background search.
        results = searchChapters(query);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable, so the delayed UI updates never run against
        // a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private class SearchTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; the result is picked up by onPostExecute, which runs on the
            // main thread.
            SalatRepository repository = SalatRepository.getInstance(getActivity());
            results = repository.searchSalatByContent(query);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            results = new ArrayList<>();
            adapter = new CircleChapterAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            shimmerView.startShimmer();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Skips all updates if the view was destroyed while the search ran.
            if(getView() == null) return;
            // searchSalatByContent returns null both when nothing matches and when the query
            // fails, so both cases land in this branch.
            if(results == null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // The count is turned into text with String.valueOf before
                        // AppUtils.toBanglaNumerals converts it for the title.
                        String title = "\u200E\u201C" + query + "\u201D \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        // The host must be a SearchResultActivity. The check skips the update when
                        // getActivity() returns null.
                        if(getActivity()!=null) ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(title);
                        adView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        // The listener hides the ad view if loading fails and shows it once an ad
                        // loads.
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
                },1500);
            }else{
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // A new adapter over results replaces the empty one installed in
                        // onPreExecute.
                        adapter = new CircleChapterAdapter(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // Counted after the search finishes, so a search with 7 matches puts 7
                        // into the title built next.
                        resultCount = results.size();
                        String title = "\u200E\u201C" + query + "\u201D \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
                        if(getActivity()!=null) ((SearchResultActivity) getActivity()).getSupportActionBar().setTitle(title);
                    }
                }, 1500);
            }
        }
    }
}
