/*
 * Searches chapter content for the query passed in the arguments under "search_string" and lists
 * the matching chapters, with a shimmer placeholder while the search loads. onCreate reads the
 * query and searches once on the main thread. onCreateView starts a SearchTask that shows an empty
 * list and the shimmer, then searches again in the background. About 1.5 seconds after the task
 * finishes, the fragment shows either the list or the no-data view, and the action bar title is
 * rebuilt from the query and the count. Only the no-result path loads the banner ad. onDestroyView
 * cancels the task and drops any delayed step that is still pending.
 */
package com.elrevio.markazulquran.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.listing.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.database2.ChapterDao;
import com.elrevio.markazulquran.model3.Chapter;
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

public class SearchResultFragment extends Fragment
{
  private ArrayList<Chapter> results;

  private String query;

  private RecyclerView recyclerView;

  private TextView noDataView;

  private AdView adView;

  private ShimmerFrameLayout shimmerLayout;

  private ChapterListAdapter adapter;

  /**
   * Set only in the success path. In the no-result path it keeps its earlier value, which is 0 for
   * a new fragment.
   */
  private int resultCount;

  /**
   * Bound to the main looper, so the delayed runnables can touch views.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Kept so that onDestroyView can cancel it.
   */
  private SearchTask searchTask;

  private ArrayList<Chapter> loadResults(String query)
  {
    ChapterDao chapterDao = ChapterDao.getInstance(getActivity());
    return chapterDao.searchChapters(query);
  }


  public static SearchResultFragment newInstance(Bundle args)
  {
    SearchResultFragment fragment = new SearchResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
  {
    View view = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);

    recyclerView = view.findViewById(R.id.recycler_search);
    noDataView = view.findViewById(R.id.tv_no_data);
    shimmerLayout = view.findViewById(R.id.shimmer_view_container);

    // Started only after recyclerView and shimmerLayout are found, because onPreExecute runs at
    // once and uses them. adView is assigned later in onViewCreated, before the delayed runnable
    // can need it.
    searchTask = new SearchTask();
    searchTask.execute();
    return view;
  }

  @Override
  public void onDestroyView()
  {
    if (searchTask != null)
    {
      // A cancelled AsyncTask does not call onPostExecute, so no new delayed runnable is posted
      // after this.
      searchTask.cancel(true);
      searchTask = null;
    }
    // A null token removes every pending runnable and message, including a display step that is
    // already posted.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    adView = view.findViewById(R.id.adView_searchBig);
    List<String> testDeviceIds = new ArrayList<>();
    testDeviceIds.add("YOUR_TEST_DEVICE_ID");
    RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    // Sets the test device list globally through MobileAds before any ad is requested.
    MobileAds.setRequestConfiguration(configuration);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // query stays null when there are no arguments, and the search then looks for the text
      // "null".
      this.query = getArguments().getString("search_string");
    }
    // A synchronous search on the main thread. onPreExecute replaces its result, and
    // doInBackground then replaces it again.
    this.results = loadResults(query);
  }

  private class SearchTask extends AsyncTask<Void, Void, Void>
  {
    @Override
    protected Void doInBackground(Void... params)
    {
      // getActivity() is read on the background thread. ChapterDao.getInstance uses the context
      // only on its first call, when no instance exists yet.
      ChapterDao chapterDao = ChapterDao.getInstance(getActivity());
      // Writes the fragment's field directly from the background thread. onPostExecute reads it
      // afterwards on the main thread.
      SearchResultFragment.this.results = chapterDao.searchChapters(SearchResultFragment.this.query);
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
      super.onPostExecute(aVoid);

      // searchChapters returns null for no match or a failed query and never returns an empty
      // list, so null is the only no-result case.
      if (results == null)
      {
        // The 1500 ms delay keeps the shimmer visible for that long after the search finishes.
        handler.postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            // Show no data view
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            String title = "\u200E\u201C" + SearchResultFragment.this.query + "\u201D \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(SearchResultFragment.this.resultCount)) + " \u09ac\u09be\u09b0";
            if (getActivity() != null)
            {
              ((SearchResultActivity)getActivity()).getSupportActionBar().setTitle(title);
            }

            // The banner is shown and requested only when nothing matched. The listener hides it
            // again if loading fails.
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());

            adView.setAdListener(new AdListener()
            {
              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError)
              {
                adView.setVisibility(View.GONE);
              }

              @Override
              public void onAdOpened()
              {
                adView.setVisibility(View.VISIBLE);
              }
            });
          }
        }, 1500);
      }
      else
      {
        handler.postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);

            // A new adapter over results replaces the empty one set in onPreExecute.
            adapter = new ChapterListAdapter(getActivity(), results);

            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            // Set before the title is built. For example, 3 matches put
            // AppUtils.toBanglaNumerals("3") into the title.
            resultCount = results.size();

            String title = "\u200E\u201C" + SearchResultFragment.this.query + "\u201D \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(SearchResultFragment.this.resultCount)) + " \u09ac\u09be\u09b0";
            if (getActivity() != null)
            {
              ((SearchResultActivity)getActivity()).getSupportActionBar().setTitle(title);
            }
          }
        }, 1500);
      }
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();

      // Reset before the background search, which replaces this list with its own result.
      results = new ArrayList<>();

      // Runs on the main thread before doInBackground, so the list starts empty and the views can
      // be set up here.
      adapter = new ChapterListAdapter(getActivity(), new ArrayList<Chapter>());
      recyclerView.setAdapter(adapter);
      recyclerView.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(linearLayoutManager);

      // The shimmer runs until one of the delayed runnables stops and hides it.
      shimmerLayout.startShimmer();
    }
  }
}
