/*
 * Top-level list of prophets' salat chapters, built from the chapter headers BookDao returns for
 * the argument 9 and shown through SimpleChapterAdapter. Tapping a row either pushes a
 * ChapterFragment with that chapter's sub-entries or opens ProphetsSalatViewer at a position
 * derived from the entry id. The toolbar navigation button is turned into a back action, and
 * onResume sets the action bar title and shows MainActivity's shadow view.
 */
package com.elrevio.markazulquran.salat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.chapter.adapter.SimpleChapterAdapter;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class ProphetSalatListFragment extends Fragment {
    private RecyclerView recyclerView;
    private SimpleChapterAdapter adapter;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = mView.findViewById(R.id.recycler_common);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.prophets_salat);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<SalatEntry> mChapters = new ArrayList<>();
        // The fetched headers replace the empty list before the adapter is built, so the adapter
        // shows exactly what getChapterHeaders returns.
        mChapters = BookDao.getInstance(getActivity()).getChapterHeaders(9);
        adapter = new SimpleChapterAdapter(getActivity(), mChapters);
        recyclerView.setAdapter(adapter);
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SalatEntry entry = (SalatEntry) adapter.getItem(position);
                // Both variables hold the same id, which serves as the chapter id for the sub-list
                // and as the base of the viewer position.
                int chapterId = entry.getId();
                int bkmarkId = entry.getId();
                // These positions open a list of sub-entries instead of the viewer
                if ((position == 1) || (position == 2) || (position == 15)) {
                    // Positions are zero-based, so the second, third and sixteenth rows branch
                    // here; for example, tapping row 2 with id 3 passes chapter_id 3 and that
                    // row's title on to ChapterFragment.
                    Bundle b = new Bundle();
                    b.putInt("chapter_id", chapterId);
                    b.putString("title", entry.getTitle());
                    showDetail(b);
                } else {
                    Intent intent = new Intent(getActivity(), ProphetsSalatViewer.class);
                    // The viewer position is the id minus one: a header with id 5 opens position
                    // 4.
                    intent.putExtra("position", bkmarkId - 1);
                    // The activity is null once the fragment is detached, in which case the tap
                    // does nothing.
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    private void showDetail(Bundle b) {
        final ChapterFragment fragment = ChapterFragment.newInstance(b);
        if (getActivity() != null) {
            // The transaction comes from the host activity's fragment manager and is kept in a
            // field.
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // The last argument of 0 gives no animation to the exit when this change is popped off the
        // back stack.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
        // Replacing the content of main_container and adding to the back stack means Back pops the
        // chapter list off and restores this list.
        transaction.replace(R.id.main_container, fragment);
        transaction.addToBackStack("MAIN_FRAGMENT");
        transaction.commit();
    }
}
