/*
 * Shows the duas of section 1, loaded in onCreate through AyahRepository with a total of 46, in a
 * fixed-size vertical list whose DuaAdapter is built in onCreateView.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.AyahRepository;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;

import java.util.ArrayList;

public class DuaRangeOneFragment extends Fragment {

    /**
     * Set by loadDuas during onCreate and handed to the adapter in onCreateView.
     */
    private ArrayList<Ayah> duas;
    private DuaAdapter adapter;

    public static DuaRangeOneFragment newInstance() {
        return new DuaRangeOneFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_common_fast);
        if (getActivity() != null) {
            // Without getActivity(), the RecyclerView gets a null adapter. The adapter takes duas as it is
            // now, so the list must be loaded first.
            adapter = new DuaAdapter(getActivity(), duas);
        }
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Fixed size tells the RecyclerView that changes to its items do not change its own size,
        // so it need not lay itself out again for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);
        return root;
    }

    /**
     * Also stores the result in duas, so the assignment in onCreate repeats what this method already
     * did.
     */
    public ArrayList<Ayah> loadDuas(long sectionId, long totalAyahs) {
        AyahRepository repository = AyahRepository.getInstance(getActivity());
        duas = repository.getSectionAyahs(sectionId, totalAyahs);
        return duas;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Section id 1 and count 46 reach getSectionAyahs as sectionId and totalAyahs. Running
        // this before onCreateView gives the adapter a loaded list.
        duas = loadDuas(1, 46);
    }
}
