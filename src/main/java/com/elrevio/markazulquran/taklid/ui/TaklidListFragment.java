/*
 * Lists every taklid chapter and turns the toolbar's drawer icon into a back action. onCreateView
 * loads all chapters synchronously through a fresh TaklidRepository, feeds them to
 * SearchChapterAdapter and rewires the static toggle on MainActivity. onResume sets the title and
 * shows MainActivity's shadow view, so the host must be MainActivity.
 */
package com.elrevio.markazulquran.taklid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.chapters.SearchChapterAdapter;
import com.elrevio.markazulquran.taklid.database.TaklidRepository;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;

import java.util.ArrayList;

public class TaklidListFragment extends Fragment {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;

    private ArrayList<TaklidEntry> loadTaklidChapters() {
        // Creates a new repository rather than calling getInstance; getAllTaklid runs on the main
        // thread and closes the database when done.
        return new TaklidRepository(getActivity()).getAllTaklid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The options menu is requested on every resume, not once in onCreate.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.taklid);
        }
        // shadowView is a static field on MainActivity, so it must already be set when this
        // fragment resumes.
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);

        this.recyclerView = view.findViewById(R.id.recycler_common);
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        new ArrayList<TaklidEntry>();
        this.recyclerView.setAdapter(new SearchChapterAdapter(this.loadTaklidChapters(), this.getActivity()));
        // With the drawer indicator disabled, the toggle sends toolbar navigation clicks to the
        // listener set next instead of opening the drawer.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        // The click listener passed here calls onBackPressed on getActivity(), and does nothing
        // when getActivity() returns null.
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TaklidListFragment.this.getActivity() != null) {
                    TaklidListFragment.this.getActivity().onBackPressed();
                }
            }
        });

        return view;
    }
}
