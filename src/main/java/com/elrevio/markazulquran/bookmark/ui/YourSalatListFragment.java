/*
 * Lists the salat entries returned by BookDao's chapter list 10 in a RecyclerView and sends each
 * tap to one of two places. Taps on positions 0 and 2 start the YourSalatViewer activity. Every
 * other position replaces the activity's main container with a ChapterFragment that goes on the
 * back stack. While shown, it turns MainActivity's shared static toggle into a back button, and on
 * each resume it resets the toolbar title and shows MainActivity's shared shadow view.
 */
package com.elrevio.markazulquran.bookmark.ui;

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
import com.elrevio.markazulquran.adapter5.SalatRowAdapter;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data2.BookDao;

import java.util.ArrayList;

public class YourSalatListFragment extends Fragment {


    /**
     * Kept as a field because the click listener reads the tapped entry from it by adapter
     * position.
     */
    private SalatRowAdapter adapter;

    /**
     * Assigned afresh in openFragment, since a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview,
                container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<SalatEntry> salatList = new ArrayList<>();

        salatList = BookDao.getInstance(getActivity()).getChapterList(10);

        adapter = new SalatRowAdapter(getActivity(), salatList);
        recyclerView.setAdapter(adapter);

        // With the drawer indicator off, the toggle shows a navigation icon instead of the drawer
        // icon. The listener below makes that icon act like the system back button.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //This is a function to use your custom toolbar navigation icon press event
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });


        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        SalatEntry salatEntry = (SalatEntry) adapter.getItem(position);

                        int chapterId = salatEntry.getId();
                        String  chapterTitle = salatEntry.getTitle();

                        // Example: tapping position 2 on an entry with id 3 starts the viewer with
                        // "position" 2. Tapping position 1 opens ChapterFragment with that entry's
                        // chapter_id and title.
                        if (position == 0 || position == 2) {

                            Intent intent = new Intent(getActivity(), YourSalatViewer.class);
                            intent.putExtra("position", chapterId - 1);
                            if (getActivity() != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("chapter_id",chapterId);
                            bundle.putString("title",chapterTitle);
                            openFragment(bundle);
                        }
                    }
                });

        return rootView;
    }

    private void openFragment(Bundle bundle){
        ChapterFragment fragment = ChapterFragment.newInstance(bundle);
        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // The fourth animation, used when the fragment is popped, is 0, so the ChapterFragment
        // leaves without animation. The back-stack entry lets back return to this list.
        transaction.setCustomAnimations(R.anim.enter_from_left,
                R.anim.exit_to_right,R.anim.enter_from_right, 0);
        transaction.replace(R.id.main_container, fragment);
        transaction.addToBackStack("MAIN_FRAGMENT");
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the viewer activity, so the title is
        // restored each time the list shows. The cast requires the host to be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.your_salat);
        }
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
