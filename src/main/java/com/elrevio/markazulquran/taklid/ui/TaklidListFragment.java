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

/**
 * Lists every taklid chapter, content included, through SearchChapterAdapter.
 */
public class TaklidListFragment extends Fragment {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;

    private ArrayList<TaklidEntry> loadTaklidChapters() {
        // Builds its own TaklidRepository instead of the shared instance. getAllTaklid closes the
        // readable database after reading.
        return new TaklidRepository(r()).getAllTaklid();
    }

    @Override
    public void S0() {
        super.S0();
        H1(true);
        // The cast assumes the host is a MainActivity.
        if (r() != null) {
            ((MainActivity) r()).D().w(R.string.taklid);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);

        this.recyclerView = inflate.findViewById(R.id.recycler_common);
        this.layoutManager = new LinearLayoutManager(this.r());
        this.recyclerView.setLayoutManager(this.layoutManager);
        new ArrayList<TaklidEntry>();
        // Every row is read on the calling thread before the view is returned.
        this.recyclerView.setAdapter(new SearchChapterAdapter(this.loadTaklidChapters(), this.r()));
        MainActivity.toggle.h(false);
        // The click listener passed here calls onBackPressed on r(), and does nothing when r()
        // returns null.
        MainActivity.toggle.j(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TaklidListFragment.this.r() != null) {
                    TaklidListFragment.this.r().onBackPressed();
                }
            }
        });

        return inflate;
    }
}
