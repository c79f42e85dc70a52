/*
 * Pages through the entries of one introduction group with a ViewPager2 and keeps the action bar
 * title in step with the page. onCreate reads the group id and start position. onViewCreated
 * installs an empty adapter and then starts a background load. A single-thread executor fetches
 * the titles and entries from IntroJuzDao, then posts to the main looper. There a filled
 * ViewerAdapter replaces the empty one and the pager jumps to the start position. The scroll
 * callback looks up the current page's title in the titles list.
 */
package com.elrevio.markazulquran.intro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ayah.adapter.ViewerAdapter;
import com.elrevio.markazulquran.database8.IntroJuzDao;
import com.elrevio.markazulquran.model9.SurahSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IntroViewerFragment extends Fragment {
    private ViewerAdapter pagerAdapter;
    private Long introId;
    private ViewPager2 viewPager;
    private ArrayList<SurahSummary> intros;
    private int position;
    private List<String> titles;

    public IntroViewerFragment() {
        // Required empty public constructor
    }

    /**
     * Called from the executor thread, so this database read runs off the main thread.
     */
    private ArrayList<SurahSummary> getIntros() {
        IntroJuzDao introJuzDao = IntroJuzDao.getInstance(getActivity());
        return introJuzDao.getIntros(introId);
    }

    private void loadIntrosInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                IntroJuzDao introJuzDao = IntroJuzDao.getInstance(getActivity());
                titles = introJuzDao.getIntroTitles(introId);
                intros = getIntros();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter = new ViewerAdapter(getActivity(), intros);
                        pagerAdapter.notifyDataSetChanged();
                        viewPager.setAdapter(pagerAdapter);
                        // Passing false jumps without smooth scrolling, so the user lands directly
                        // on the tapped entry; for example, position 2 shows the third entry.
                        viewPager.setCurrentItem(position, false);
                    }
                });
            }
        });
        // shutdown lets the task already submitted run to the end, then lets the thread stop; no
        // further tasks are accepted.
        executor.shutdown();
    }

    public static IntroViewerFragment newInstance(Bundle bundle) {
        IntroViewerFragment fragment = new IntroViewerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro_viewer_taojihul, container, false);
        viewPager = v.findViewById(R.id.container_intro);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intros = new ArrayList<>();
        loadIntrosInBackground();

        // Gives the pager an adapter straight away while the load runs. It is replaced once the
        // data arrives.
        pagerAdapter = new ViewerAdapter(getActivity(), new ArrayList<>());
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // This position is the callback's page index, not the start-position field. titles
                // is read by that index, so its order has to line up one to one with the entries.
                if (getActivity() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titles.get(position));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            introId = getArguments().getLong("intro_id");
        }
    }
}
