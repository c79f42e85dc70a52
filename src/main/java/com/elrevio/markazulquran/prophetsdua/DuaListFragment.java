package com.elrevio.markazulquran.prophetsdua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter4.ProphetsDuaAdapter;
import com.elrevio.markazulquran.database5.ProphetDuaRepository;
import com.elrevio.markazulquran.model6.Dua;

import java.util.ArrayList;

/**
 * The duas of one topic (category_id 1-8), opened from a tile of DuaCatalogFragment. While it
 * exists, getTitle() gives its topic name, which ProphetsDuaAdapter sends to the viewer as the
 * title; otherwise getTitle() is null and the book's name is used.
 */
public class DuaListFragment extends Fragment {

    /**
     * Static, so the adapter can read it without a reference to this fragment.
     */
    private static String title;

    private RecyclerView recyclerView;
    private ProphetsDuaAdapter adapter;

    public static DuaListFragment newInstance(int categoryNumber, String categoryName) {
        DuaListFragment fragment = new DuaListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryNumber", categoryNumber);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    public static String getTitle() {
        return title;
    }

    /**
     * The duas of the given category, 1 to 8.
     */
    private ArrayList<Dua> loadDuas(int categoryNumber) {
        ProphetDuaRepository repository = ProphetDuaRepository.getInstance(getContext());
        switch (categoryNumber) {
            case 1:
                return repository.getDuasCategory1();
            case 2:
                return repository.getDuasCategory2();
            case 3:
                return repository.getDuasCategory3();
            case 4:
                return repository.getDuasCategory4();
            case 5:
                return repository.getDuasCategory5();
            case 6:
                return repository.getDuasCategory6();
            case 7:
                return repository.getDuasCategory7();
            default:
                return repository.getDuasCategory8();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("categoryName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        recyclerView = view.findViewById(R.id.recycler_common_fast);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new ProphetsDuaAdapter(getActivity(), loadDuas(getArguments().getInt("categoryNumber")));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stars changed in the viewer show on return.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the topic list is gone, duas opened elsewhere are titled with the book's name.
        title = null;
    }
}
