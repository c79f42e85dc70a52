/*
 * Shows a list of chapter summaries from BookDao and opens ChapterContentFragment for the chapter
 * that is tapped. onViewCreated loads the summaries, attaches an InvitationAdapter and registers a
 * click listener. On a click, the listener puts the item's id and title in a Bundle and replaces
 * main_container with the new fragment on the back stack. It also makes the toolbar navigation
 * button act as back and sets the title in onResume, using MainActivity's static fields.
 */
package com.elrevio.markazulquran.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.adapter.InvitationAdapter;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class InvitationListFragment extends Fragment {

    private RecyclerView recyclerView;
    private InvitationAdapter invitationAdapter;
    /**
     * These fields hold the fragment and transaction from the most recent click.
     */
    private Fragment chapterFragment;
    private FragmentTransaction fragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = v.findViewById(R.id.recycler_common);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getSupportActionBar().setTitle(R.string.invitation_of_quran);
            MainActivity.shadowView.setVisibility(View.VISIBLE);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<Bookmark> invitationList = new ArrayList<>();
        invitationList = BookDao.getInstance(getActivity()).getChapterSummaries(12);

        invitationAdapter = new InvitationAdapter(getActivity(), invitationList);
        recyclerView.setAdapter(invitationAdapter);
        // Open the chosen chapter's content on item click
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's id, not its list position, becomes chapter_id, and
                // ChapterContentFragment then loads the rows whose chapter_id equals it.
                Bookmark invitation = invitationAdapter.getItem(position);
                int chapterId = invitation.getId(); // Get the chapter ID
                Bundle bundle = new Bundle();
                bundle.putInt("chapter_id", chapterId); // Pass the chapter ID as an argument
                Log.d("Chapter Id: ", ""+chapterId);
                // ChapterContentFragment shows this title in the toolbar from its onResume.
                bundle.putString("title",invitation.getTitle());
                chapterFragment = ChapterContentFragment.newInstance(bundle);
                if (getActivity() != null) {
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                }
                // The arguments are enter, exit, popEnter and popExit; the 0 means no animation
                // when the chapter screen is popped.
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                fragmentTransaction.replace(R.id.main_container, chapterFragment);
                // Adding to the back stack means a back press returns to this list instead of
                // leaving the activity.
                fragmentTransaction.addToBackStack("MAIN_FRAGMENT");
                fragmentTransaction.commit();
            }
        });

        // Turning off the drawer indicator makes the toolbar button a back action; its listener
        // calls onBackPressed while an activity is attached.
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
