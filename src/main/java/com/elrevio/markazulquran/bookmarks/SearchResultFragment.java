/*
 * Searches for the query passed in the fragment arguments on a background task and shows the
 * matches in a fast-scroll list, or an empty message and a banner ad when nothing matches. The
 * search type from the arguments decides whether sub-chapters are searched through the chapter DAO
 * or ayahs through the ayah DAO, and that choice also sets the empty message and the subtitle.
 * onCreateView starts the task, which fills shared fields in the background; onPostExecute then
 * posts the UI update to a main-thread handler after a one-second delay. onDestroyView cancels the
 * task and drops those posted callbacks.
 */
package com.elrevio.markazulquran.bookmarks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.dua.adapter.DuaAdapter;
import com.elrevio.markazulquran.dua.adapter.SubjectChapterAdapter;
import com.elrevio.markazulquran.database7.AyahDao;
import com.elrevio.markazulquran.database7.ChapterDao;
import com.elrevio.markazulquran.model8.Ayah;
import com.elrevio.markazulquran.model8.SubChapter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

	/**
	 * Bound to the main looper so delayed UI work runs on the UI thread; onDestroyView removes
	 * every pending callback.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DuaAdapter arabicAdapter;
	private ArrayList<Ayah> arabicResults;
	private FastScrollRecyclerView recyclerView;
	private SubjectChapterAdapter topicAdapter;
	private ArrayList<SubChapter> topicResults;
	private String query, resultTitle, emptyMessage;
	private String searchType;
	private TextView emptyText;
	/**
	 * Count shown in the action bar title; it keeps its default 0 until a non-empty result is
	 * displayed.
	 */
	private int resultCount;

	private ShimmerFrameLayout shimmerLayout;
	private AdView adView;
	private SearchTask searchTask;

	/**
	 * Callers pass a bundle carrying the "search_string" and "search_type" keys, which onCreate
	 * reads back.
	 */
	public static SearchResultFragment newInstance(Bundle args) {
		final SearchResultFragment fragment = new SearchResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			query = getArguments().getString("search_string");
			searchType = getArguments().getString("search_type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.fragment_search, container, false);
		recyclerView = view.findViewById(R.id.recycler_search);
		emptyText = view.findViewById(R.id.tv_no_data);
		shimmerLayout = view.findViewById(R.id.shimmer_view_container);
		// A new task is created for each view because an AsyncTask instance can be executed only
		// once; it starts after the views it uses have been looked up.
		searchTask = new SearchTask();
		searchTask.execute();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops onPostExecute from running, and clearing the handler drops any delayed
		// runnable that would otherwise touch views of a destroyed layout.
		if (searchTask != null) {
			searchTask.cancel(true);
			searchTask = null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adView = view.findViewById(R.id.adView_searchBig);

		final List<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.add("YOUR_TEST_DEVICE_ID");
		// The test device list is applied globally through MobileAds; the ad itself is requested
		// later, only on the no-results path.
		final RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
		  .build();
		MobileAds.setRequestConfiguration(configuration);
	}

	private class SearchTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the search. Both lists are reset to empty so the check
			// in onPostExecute never sees results from an earlier run, and the shimmer starts as a
			// loading placeholder.
			arabicResults = new ArrayList<>();
			topicResults = new ArrayList<>();
			arabicAdapter = new DuaAdapter(getActivity(), new ArrayList<Ayah>());
			topicAdapter = new SubjectChapterAdapter(getActivity(), new ArrayList<SubChapter>());
			shimmerLayout.startShimmer();
		}

		@Override
		protected Void doInBackground(Void[] params) {
			final AyahDao ayahDao = AyahDao.getInstance(getActivity());
			final ChapterDao chapterDao = ChapterDao.getInstance(getActivity());
			// matches tests the whole string against the pattern, so only a search type of exactly
			// "topic" takes this branch; any other value searches ayahs.
			if (searchType.matches("topic")) {
				emptyMessage = "\u09ac\u09bf\u09b7\u09df\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
				resultTitle = "\u09ac\u09bf\u09b7\u09df\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
				topicResults = chapterDao.searchSubChapters(query);
			} else {
				emptyMessage = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
				resultTitle = "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0996\u09cb\u0981\u099c\u09be \u09b9\u09df\u09c7\u099b\u09c7";
				// Each run fills only one of the two lists; the other keeps the empty list set in
				// onPreExecute.
				arabicResults = ayahDao.searchAyahs(query);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Because && binds tighter than ||, this reads as (ayah results non-empty) or (topic
			// results non-empty), and a null ayah list counts as empty. For example, a topic
			// search with 3 hits passes through the second operand.
			if (arabicResults != null && !arabicResults.isEmpty() || !topicResults.isEmpty()) {
				// The one-second delay keeps the shimmer visible briefly; the activity check
				// covers a fragment that was detached while the runnable waited.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (getActivity() == null) {
							return;
						}
						shimmerLayout.stopShimmer();
						shimmerLayout.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						emptyText.setVisibility(View.GONE);

						recyclerView.setHasFixedSize(true);
						LinearLayoutManager layoutManager;
						layoutManager = new LinearLayoutManager(getActivity());
						recyclerView.setLayoutManager(layoutManager);

						if (searchType.matches("topic")) {
							topicAdapter = new SubjectChapterAdapter(getActivity(), topicResults);
							recyclerView.setAdapter(topicAdapter);
							// resultCount is the size of the list actually shown. For example, 12
							// matches puts AppUtils.toBanglaNumerals("12") into the title.
							resultCount = topicResults.size();
							topicAdapter.notifyDataSetChanged();
							Toast.makeText(getActivity(), "topic", Toast.LENGTH_SHORT)
							  .show();
						} else {
							arabicAdapter = new DuaAdapter(getActivity(), arabicResults);
							recyclerView.setAdapter(arabicAdapter);
							resultCount = arabicResults.size();
							arabicAdapter.notifyDataSetChanged();
							Toast.makeText(getActivity(), "arabic", Toast.LENGTH_SHORT)
							  .show();
						}
						// The query is wrapped in curly quotes after a left-to-right mark, and
						// AppUtils converts the count to Bangla digits before it goes into the
						// title.
						final String title = "\u200e\u201c" + query + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(
						  String.valueOf(resultCount)) + " \u09ac\u09be\u09b0";
						if (getActivity() != null) {
							((SearchResultActivity) getActivity()).getSupportActionBar()
							  .setTitle(title);
						}
						// Posted as a separate message, so the subtitle is set only after this
						// runnable has finished setting the title.
						handler.post(new Runnable() {
							public void run() {
								if (getActivity() != null) {
									((AppCompatActivity) getActivity()).getSupportActionBar()
									  .setSubtitle(resultTitle);
								}
							}
						});
					}
				}, 1000);
			} else {
				handler.postDelayed(new Runnable() {
					public void run() {
						// Swaps the shimmer for the empty message chosen in doInBackground and
						// hides the list.
						shimmerLayout.stopShimmer();
						shimmerLayout.setVisibility(View.GONE);
						emptyText.setText(emptyMessage);
						emptyText.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
						// resultCount is not updated on this path, so the title shows its previous
						// value, 0 on a first search.
						final String title =
						  "\u200e\u201c" + query + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + AppUtils.toBanglaNumerals(String.valueOf(resultCount))
						    + " \u09ac\u09be\u09b0";
						if (getActivity() != null) {
							((SearchResultActivity) getActivity()).getSupportActionBar()
							  .setTitle(title);
						}
						handler.post(new Runnable() {
							public void run() {
								if (getActivity() != null) {
									((AppCompatActivity) getActivity()).getSupportActionBar()
									  .setSubtitle(resultTitle);
								}
							}
						});
						// The ad view is shown before the load; the listener then hides it if
						// loading fails and keeps it visible once an ad arrives.
						adView.setVisibility(View.VISIBLE);
						final AdRequest adRequest =
						  new AdRequest.Builder().build();
						adView.loadAd(adRequest);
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
				}, 1000);
			}
		}
	}
}
