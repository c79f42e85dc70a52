/*
 * Searches the ayah database for a query passed in the fragment's arguments and shows the matches
 * in a fast-scroll list. onCreate reads the query, onViewCreated starts a SearchTask, and its
 * background step picks one section (Arabic text, translation or tafseer) from boolean
 * preferences. That step also picks a repository method by the TEXT_FONT preference. After a fixed
 * delay the shimmer placeholder is swapped for either the result list or an empty message, and the
 * action bar gets the query, the match count and the searched section. onDestroyView cancels the
 * task and drops pending delayed UI work.
 */
package com.elrevio.markazulquran.intro;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ayah.adapter.AyahAdapter5;
import com.elrevio.markazulquran.database8.AyahRepository;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.utils.AppUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    private FastScrollRecyclerView recyclerView;
    private AyahAdapter5 adapter;
    private ArrayList<Ayah> results;
    /**
     * Filled in onCreate from the "search_type" and "search_string" argument keys; both remain
     * null when the fragment has no arguments.
     */
    private String searchType, searchText;
    private TextView emptyView;
    private SharedPreferences prefs;
    private ShimmerFrameLayout shimmerView;
    /**
     * Set only when results are shown; the empty-result title reads whatever value it last held, 0
     * on a fresh fragment.
     */
    private int resultCount;
    private String subtitle, emptyMessage;
    /**
     * Bound to the main looper so the delayed runnables can touch views; onDestroyView clears
     * every pending message on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchTask searchTask;

    /**
     * The bundle should carry "search_string" and "search_type", which onCreate reads.
     */
    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView = view.findViewById(R.id.recycler_search);
        emptyView = view.findViewById(R.id.tv_no_data);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The task reads its mode preferences in its field initializers, so the section choice is
        // fixed at this moment rather than when the search runs.
        searchTask = new SearchTask();
        searchTask.execute();
    }

    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            // Cancelling a task before it finishes means AsyncTask skips onPostExecute, so no new
            // delayed runnable is scheduled against these destroyed views.
            searchTask.cancel(true);
            searchTask = null;
        }
        // Passing null removes all queued runnables, including ones still waiting out the 1500 ms
        // delay that would otherwise use the released views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Called from the task's background thread; returns null when the fragment is no longer
     * attached, which onPostExecute treats as "nothing found".
     */
    public ArrayList<Ayah> searchArabic(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        AyahRepository repository = AyahRepository.getInstance(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With no stored font the default applies, so an unset preference goes to
        // searchUthmaniPlain; any font other than the two named ones falls to searchArabicPlain.
        String textFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (textFont.matches("Noore_Huda.ttf")) {
            return repository.searchIndoPlain(query);
        } else if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.searchUthmaniPlain(query);
        } else {
            return repository.searchArabicPlain(query);
        }
    }

    /**
     * Same font-based dispatch as searchArabic, but against the tafseer search methods.
     */
    public ArrayList<Ayah> searchTafseer(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        AyahRepository repository = AyahRepository.getInstance(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String textFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (textFont.matches("Noore_Huda.ttf")) {
            return repository.searchTafseerIndo(query);
        } else if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.searchTafseerUthmani(query);
        } else {
            return repository.searchTafseerArabic(query);
        }
    }

    /**
     * Same font-based dispatch as searchArabic, but against the translation search methods.
     */
    public ArrayList<Ayah> searchTranslation(String query) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        AyahRepository repository = AyahRepository.getInstance(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String textFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (textFont.matches("Noore_Huda.ttf")) {
            return repository.searchTranslateIndo(query);
        } else if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.searchTranslateUthmani(query);
        } else {
            return repository.searchTranslateArabic(query);
        }
    }

    /**
     * Reads the query text and type from the bundle returned by getArguments(). Both stay null if getArguments() returns
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            searchText = getArguments().getString("search_string");
            searchType = getArguments().getString("search_type");
        }
    }

    private class SearchTask extends AsyncTask<Void, Void, Void> {

        /**
         * Initializers run on the main thread when the task is constructed, so getActivity() here
         * is the activity the view was just created in.
         */
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final boolean arabicMode = prefs.getBoolean("arabic", true);
        final boolean translateMode = prefs.getBoolean("translate", false);
        boolean tafseerMode = prefs.getBoolean("tafseer", false);

        @Override
        protected Void doInBackground(Void... voids) {
            // The arabic flag wins over translate; when neither is set the tafseer search runs
            // whatever the tafseer flag holds.
            if (arabicMode) {
                // These field writes happen on a worker thread; AsyncTask makes them visible to
                // onPostExecute on the main thread.
                results = searchArabic(searchText);
                subtitle = "আরবী আয়াতে খোঁজা হয়েছে";
                emptyMessage = "আরবী আয়াতে কিছুই পাওয়া যায়নি";
            } else if (translateMode) {
                results = searchTranslation(searchText);
                subtitle = "অনুবাদে খোঁজা হয়েছে";
                emptyMessage = "অনুবাদে কিছুই পাওয়া যায়নি";
            } else {
                results = searchTafseer(searchText);
                subtitle = "তাফসীরে খোঁজা হয়েছে";
                emptyMessage = "তাফসীরে কিছুই পাওয়া যায়নি";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Null comes only from a detached fragment in the search helpers; an empty list still
            // takes the results branch and shows an empty list with a count of zero.
            if (results == null) {
                // The 1500 ms delay keeps the shimmer placeholder on screen for a fixed minimum
                // before the outcome is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(emptyMessage);
                        recyclerView.setVisibility(View.GONE);
                        // The title starts with a left-to-right mark, then the quoted query and
                        // the count converted by AppUtils.toBanglaNumerals.
                        String title = "\u200e“" + searchText + "” পাওয়া গেছে " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " বার";
                        // Show the match count and the searched section in the action bar
                        if (getActivity() != null) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
                        }

                        // The subtitle is posted as a separate message, so it is set on a later
                        // loop pass than the title.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                                }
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
                        emptyView.setVisibility(View.GONE);
                        // A fresh adapter replaces the empty one installed in onPreExecute.
                        adapter = new AyahAdapter5(getActivity(), results);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // Example: 12 matches give resultCount 12, which AppUtils.toBanglaNumerals
                        // turns into Bangla digits for the title on the next line.
                        resultCount = results.size();
                        String title = "\u200e“" + searchText + "” পাওয়া গেছে " + AppUtils.toBanglaNumerals(String.valueOf(resultCount)) + " বার";
                        // Show the match count and the searched section in the action bar
                        if (getActivity() != null) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                                }
                            }
                        });
                    }
                }, 1500);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the shared list before the background step overwrites it with the repository
            // result.
            results = new ArrayList<>();
            // An empty adapter and a layout manager are installed up front so the list is already
            // set up while the shimmer runs.
            adapter = new AyahAdapter5(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            shimmerView.startShimmer();
        }
    }

}
