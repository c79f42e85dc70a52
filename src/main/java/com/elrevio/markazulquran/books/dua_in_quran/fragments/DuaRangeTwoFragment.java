/*
 * Shows the duas of section 2, loaded in onCreate through AyahRepository with a total of 49, in a
 * fixed-size vertical list whose DuaAdapter is built in onCreateView.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.os.Bundle;
import android.util.Log;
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

public class DuaRangeTwoFragment extends Fragment {

    /**
     * Set by loadDuas during onCreate and handed to the adapter in onCreateView.
     */
    private ArrayList<Ayah> duas;
    private DuaAdapter adapter;

    public static DuaRangeTwoFragment newInstance() {
        return new DuaRangeTwoFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_common_fast);
        if (getActivity() != null) {
            // Without getActivity(), the RecyclerView gets a null adapter. The list passed in must already
            // be loaded.
            adapter = new DuaAdapter(getActivity(), duas);
        }
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);
        return root;
    }

    /**
     * Queries getSectionAyahs with the given id and count, and stores the result in duas as well
     * as returning it. The assignment in onCreate therefore sets the same list again.
     */
    public ArrayList<Ayah> loadDuas(long sectionId, long totalAyahs) {
        AyahRepository repository = AyahRepository.getInstance(getActivity());
        duas = repository.getSectionAyahs(sectionId, totalAyahs);
        return duas;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which hands duas to the adapter.
        duas = loadDuas(2, 49);
        // Logs at error level every time the fragment is created.
        Log.e("Alex", "onCreate Called");
    }
}
