/*
 * Lists the fixed introduction sections and sends a tap either to a sub-list or to a page viewer.
 * The eight entries are built in code rather than loaded, numbered 1 to 8 in list order, and shown
 * through SalatAdapter. On a tap, the item's number and meaning text go into a bundle. Three
 * positions open IntroDetailFragment and the rest open IntroViewerFragment directly. Either way,
 * the fragment in frag_container is replaced with animations and the change is pushed onto the
 * back stack.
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
import com.elrevio.markazulquran.model9.SurahSummary;

import java.util.ArrayList;

public class IntroListFragment extends Fragment {

    private RecyclerView recyclerView;
    private SalatAdapter introAdapter;
    private ArrayList<SurahSummary> intros;
    private FragmentTransaction transaction;
    private Fragment detailFragment;

    public IntroListFragment() {
        // Required empty public constructor
    }

    /**
     * Each number equals the list position plus one, so the hard-coded positions in the click
     * handler map to fixed numbers; for example, position 4 maps to number 5.
     */
    private ArrayList<SurahSummary> buildIntroList() {
        ArrayList<SurahSummary> introList = new ArrayList<>();
        SurahSummary intro;
        intro = new SurahSummary(1, "অনুরোধ", "প্রকাশক");
        introList.add(intro);

        intro = new SurahSummary(2, "অভিমত ও দুআ", "শাইখুল ইসলাম মুফতী মুহাম্মাদ তাকী উসমানী");
        introList.add(intro);

        intro = new SurahSummary(3, "প্রকাশকের কথা", "মাওলানা মুহাম্মাদ হাবীবুর রহমান খান");
        introList.add(intro);

        intro = new SurahSummary(4, "অনুবাদকের কথা", "মাওলানা আবুল বাশার মুহাম্মাদ সাইফুল ইসলাম");
        introList.add(intro);

        intro = new SurahSummary(5, "ভূমিকা", "মাওলানা মুহাম্মাদ আবদুল মালেক");
        introList.add(intro);

        intro = new SurahSummary(6, "কুরআন বুঝার চেষ্টা : কিছু নিয়ম কানুন", "মাওলানা মুহাম্মাদ আবদুল মালেক");
        introList.add(intro);

        intro = new SurahSummary(7, "পেশ লফয", "শাইখুল ইসলাম মুফতী মুহাম্মাদ তাকী উসমানী");
        introList.add(intro);

        intro = new SurahSummary(8, "ওহী কী ও কেন?", "শাইখুল ইসলাম মুফতী মুহাম্মাদ তাকী উসমানী");
        introList.add(intro);

        return introList;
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
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tafseer_intro);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        intros = new ArrayList<>();
        intros = buildIntroList();

        introAdapter = new SalatAdapter(getContext(), intros);
        recyclerView.setAdapter(introAdapter);


        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SurahSummary item = introAdapter.getItem(position);
                long id = item.getNumber();
                Log.d("IntroFragment", "id: " + id);
                Bundle bundle = new Bundle();
                bundle.putLong("intro_id", id);
                // IntroDetailFragment reads this under the title key for its action bar.
                // IntroViewerFragment does not read it.
                bundle.putString("title", item.getMeaning());

                // Positions 4, 5 and 7 hold numbers 5, 6 and 8. These open IntroDetailFragment,
                // which loads its entries from IntroJuzDao by that number. Any other position
                // opens the viewer straight away.
                if (position == 4 || position == 5 || position == 7) {
                    detailFragment = IntroDetailFragment.newInstance(bundle);
                } else {
                    Log.d("IntroList", "IntoNo: " + id);
                    // Puts the same id again. The viewer also gets the list position, which it
                    // uses as the starting page within the group loaded for this id.
                    bundle.putLong("intro_id", id);
                    bundle.putInt("position", position);
                    detailFragment = IntroViewerFragment.newInstance(bundle);
                }

                if (getActivity() != null) {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                }

                // The four animations cover entering and exiting for this change and entering when
                // it is popped back. The pop-exit value is 0, so that case has no animation.
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                transaction.replace(R.id.frag_container, detailFragment);
                // The back stack entry lets Back restore this list, and onResume then sets the
                // action bar title again.
                transaction.addToBackStack("MAIN_FRAGMENT");
                transaction.commit();
            }
        });
    }
}
