/*
 * Shows one group of introduction entries as a tappable list and opens a pager on the tapped
 * entry. onCreate reads the group id and title from the arguments, onCreateView finds the
 * RecyclerView, onViewCreated loads the group's entries from IntroJuzDao and attaches the adapter,
 * and onResume puts the title in the action bar. A tap builds a bundle with the group id and the
 * tapped position. It then replaces the fragment in frag_container with IntroViewerFragment and
 * adds the change to the back stack, so Back returns to this list.
 */
package com.elrevio.markazulquran.intro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ayah.adapter.SalatAdapter;
import com.elrevio.markazulquran.database8.IntroJuzDao;
import com.elrevio.markazulquran.model9.SurahSummary;

import java.util.ArrayList;

public class IntroDetailFragment extends Fragment {
    private RecyclerView recyclerView;
    private SalatAdapter introAdapter;
    private ArrayList<SurahSummary> intros;
    private long introId;
    private String title;
    private Fragment viewerFragment;
    private FragmentTransaction transaction;

    public IntroDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Reads synchronously on the calling thread. onViewCreated calls it on the main thread, so the
     * list is filled before the adapter is built.
     */
    private ArrayList<SurahSummary> loadIntros(long id) {
        IntroJuzDao introJuzDao = IntroJuzDao.getInstance(getActivity());
        return introJuzDao.getIntroEntries(id);
    }


    public static IntroDetailFragment newInstance(Bundle bundle) {
        IntroDetailFragment fragment = new IntroDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = v.findViewById(R.id.recycler_common);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title comes back after returning from the viewer through
        // the back stack.
        if (getActivity() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        intros = new ArrayList<>();
        intros = loadIntros(introId);

        introAdapter = new SalatAdapter(getContext(), intros);
        recyclerView.setAdapter(introAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SurahSummary item = introAdapter.getItem(position);
                long id = item.getNumber();
                Log.d("IntroList", "IntoNo: " + id);

                Bundle bundle = new Bundle();
                // The group id is passed, not the tapped item's number. The viewer loads the whole
                // group and uses position to open on the tapped entry, so it can swipe to
                // neighbouring entries.
                bundle.putLong("intro_id",introId);
                bundle.putInt("position", position);
                viewerFragment = IntroViewerFragment.newInstance(bundle);

                if (getActivity() != null) {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                }

                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                transaction.replace(R.id.frag_container, viewerFragment);
                transaction.addToBackStack("MAIN_FRAGMENT");
                transaction.commit();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Falls back to group 1 when the key is absent. The title stays null when it is
            // missing.
            introId = getArguments().getLong("intro_id", 1);
            title = getArguments().getString("title");
        }
    }
}
