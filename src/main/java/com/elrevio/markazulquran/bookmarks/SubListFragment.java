/*
 * Shows a fixed list of seven SubChapter rows and, when one is tapped, swaps a
 * FastSubChapterListFragment into the sub_container view with a sub chapter id and a title.
 * onCreate builds the list first. onCreateView then wraps it in a SubjectQuranAdapter, and
 * onViewCreated attaches that adapter, the layout manager and the click listener to the
 * RecyclerView. The id sent on a tap comes from the row's position through a fixed switch, not
 * from the SubChapter object. The swap is added to the back stack, so pressing Back returns to
 * this list.
 */
package com.elrevio.markazulquran.bookmarks;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dua.adapter.SubjectQuranAdapter;
import com.elrevio.markazulquran.model8.SubChapter;

import java.util.ArrayList;

public class SubListFragment extends Fragment {
    /**
     * Filled in onCreate, which runs before onCreateView, so the adapter built there always gets a
     * populated list.
     */
    private ArrayList<SubChapter> subChapters;
    private SubjectQuranAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both of these are overwritten on every row tap and hold only the latest replacement fragment
     * and transaction.
     */
    private Fragment contentFragment;
    private FragmentTransaction fragmentTransaction;

    public SubListFragment() {
    }

    public static SubListFragment newInstance(Bundle args) {
        SubListFragment fragment = new SubListFragment();
        // The bundle is stored as the fragment's arguments so it survives re-creation; this class
        // does not read it back itself.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of entries is the row order. The click handler's switch depends on it, mapping row
     * 0 to the first entry through row 6 to the seventh.
     */
    public static ArrayList<SubChapter> buildSubChapters() {
        ArrayList<SubChapter> subChapters = new ArrayList<>();
        subChapters.add(new SubChapter(1, 4, "উলুমুল কুরআন-১", "১০৫"));
        subChapters.add(new SubChapter(2, 5, "উলুমুল কুরআন-২", "১০৫"));
        subChapters.add(new SubChapter(3, 6, "উলুমুল কুরআন-৩", "১০৫"));
        subChapters.add(new SubChapter(4, 7, "উলুমুল কুরআন-৪", "১০৫"));
        subChapters.add(new SubChapter(5, 8, "উলুমুল কুরআন-৫", "১০৫"));
        subChapters.add(new SubChapter(6, 9, "উলুমুল কুরআন-৬", "১০৫"));
        subChapters.add(new SubChapter(7, 10, "উলুমুল কুরআন-৭", "১০৬"));

        return subChapters;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, as onCreateView
        // requires.
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_common_fast);
        // The adapter is only created here; it is attached to the RecyclerView once the view
        // exists, in onViewCreated.
        adapter = new SubjectQuranAdapter(getActivity(), subChapters);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        // Changes to the items do not resize the RecyclerView, which lets it skip a full layout
        // pass on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped entry's getters are read here, but only subId and the title are used,
                // and subId only goes to the log.
                SubChapter subChapter = (SubChapter) adapter.getItem(position);
                subChapter.getChapterId();
                int subId = subChapter.getSubChapterId();
                subChapter.getAyahCount();
                String title = subChapter.getTitle();
                Log.d("SubListFragment", "SubChapter_ID: " + subId + " SubChapter Name: " + title);
                Bundle args = new Bundle();
                // Each list row opens its own sub chapter id
                switch (position) {
                    // The ids run as 32 plus the position: row 0 sends 32, row 3 sends 35 and row
                    // 6 sends 38.
                    case 0:
                        args.putInt("subChapterId", 32);
                        break;
                    case 1:
                        args.putInt("subChapterId", 33);
                        break;
                    case 2:
                        args.putInt("subChapterId", 34);
                        break;
                    case 3:
                        args.putInt("subChapterId", 35);
                        break;
                    case 4:
                        args.putInt("subChapterId", 36);
                        break;
                    case 5:
                        args.putInt("subChapterId", 37);
                        break;
                    case 6:
                        args.putInt("subChapterId", 38);
                        break;
                    default:
                        // Positions past the seventh row fall here and send 0.
                        args.putInt("subChapterId", 0);
                        break;
                }
                // The title comes from the tapped entry, so the next screen shows the name of the
                // row the user picked.
                args.putString("chapter_title", title);

                contentFragment = FastSubChapterListFragment.newInstance(args);

                if (getActivity() != null) {
                    // A new transaction is begun on the hosting activity's support fragment
                    // manager for each tap.
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                }
                // This must come before replace to apply to it. The arguments are enter, exit,
                // pop-enter and pop-exit animations, and 0 means no pop-exit animation.
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                fragmentTransaction.replace(R.id.sub_container, contentFragment);
                // Recording the swap under "SUB_FRAGMENT" means Back pops the content fragment and
                // brings this list back.
                fragmentTransaction.addToBackStack("SUB_FRAGMENT");
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the list here rather than in onCreateView means it is ready before any view is
        // inflated.
        subChapters = buildSubChapters();
    }
}
