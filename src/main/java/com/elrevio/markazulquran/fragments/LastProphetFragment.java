/*
 * Builds a list screen whose adapter starts empty and is filled once the chapters have loaded on a
 * single-thread executor. The result is posted back to the main thread before the adapter is
 * touched. While this screen is built, the shared toolbar toggle in MainActivity shows a back
 * arrow instead of the drawer icon, and tapping it runs the activity's back handling. On every
 * resume, the action bar title is set and the shared shadow view is made visible.
 */
package com.elrevio.markazulquran.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.lastprophet.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.books.lastprophet.database.LastProphetRepository;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.model.verse.VerseItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists every chapter of the English prophet biography through ChapterListAdapter. The chapters
 * are read off the main thread and handed to the adapter when ready.
 */
public class LastProphetFragment extends Fragment {
    private ChapterListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty so it can be attached at once; replaceChapters fills it when
        // loading finishes.
        adapter = new ChapterListAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        final LastProphetRepository repository = LastProphetRepository.getInstance(getActivity());
        // A handler on the main looper, because the adapter and RecyclerView may only be changed
        // on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so the database read does not block the UI.
                final ArrayList<VerseItem> chapters = repository.getAllChapters();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole list is swapped at once, so a full refresh follows instead of
                        // per-item updates.
                        adapter.replaceChapters(chapters);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // shutdown lets the queued load finish and then ends the thread; the executor accepts no
        // further tasks.
        executor.shutdown();

        // MainActivity.toggle is static and shared by every screen, so each fragment sets the
        // indicator it needs. The drawer pages turn it back on in their onResume.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.last_prophet);
        }
        // shadowView is also a static field of MainActivity and is shared across screens.
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
