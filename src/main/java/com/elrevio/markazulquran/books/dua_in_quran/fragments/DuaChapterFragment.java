/*
 * Shows the verses of one category or chapter, chosen by the arguments given to newInstance, in a
 * scrolling list under a toolbar titled with that name. onCreate reads the arguments and loads the
 * verses through AyahRepository, and onCreateView builds a DuaAdapter over them. onViewCreated
 * attaches that adapter, scrolls to the stored position and wires the toolbar's back button. While
 * the fragment is resumed, the activity's navigation drawer is locked closed.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.AyahRepository;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

import java.util.ArrayList;

public class DuaChapterFragment extends Fragment {

    private ArrayList<Ayah> verses;
    private DuaAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both stay 0 when the arguments are null or lack these keys, since getLong returns 0 for a
     * missing key.
     */
    private long chapterId, ayahCount;
    /**
     * type selects the query in loadVerses. It must be "category" or "chapter" for any verses to
     * load.
     */
    private String title, type;
    private Toolbar toolbar;
    /**
     * The list index to scroll to once the view exists. It is 0 when the arguments give none.
     */
    private int lastReadPosition;


    /**
     * The bundle should hold "id", "ayah_count", "title" and "type", and may hold
     * "LAST_READ_POSITION", as read in onCreate.
     */
    public static DuaChapterFragment newInstance(Bundle args) {
        DuaChapterFragment fragment = new DuaChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_categorized_view, container, false);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerCategoryView);
        if (getActivity() != null) {
            // The adapter is built only when getActivity() is non-null. It captures verses as they are now,
            // so verses must be loaded before this runs.
            adapter = new DuaAdapter(getActivity(), verses);
        }

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // MainActivity.drawerLayout is static. onPause unlocks the drawer and onResume locks it closed, so
        // the drawer's state follows whichever of the two ran last.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Picks the query by type: "category" calls getCategoryAyahs and "chapter" calls
     * getSectionAyahs, both with the same id and count. The result is stored in verses as well as
     * returned. Any other type leaves verses unchanged, which is null on the first call. type must
     * be non-null, because switching on a null String throws NullPointerException.
     */
    public ArrayList<Ayah> loadVerses(long chapterId, long ayahCount) {
        AyahRepository repository = AyahRepository.getInstance(getActivity());

        switch (type) {
            case "category":
                verses = repository.getCategoryAyahs(chapterId, ayahCount);
                break;
            case "chapter":
                verses = repository.getSectionAyahs(chapterId, ayahCount);
                break;
        }
        return verses;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // scrollToPosition needs the layout manager set above. Without one, the call does nothing.
        recyclerView.scrollToPosition(lastReadPosition);

        // Set the title of the toolbar
        toolbar.setTitle(title);
        // Go back to the previous screen
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the id and count stay 0 and type stays null before loadVerses runs
        // below.
        if (getArguments() != null) {
            chapterId = getArguments().getLong("id");
            ayahCount = getArguments().getLong("ayah_count");
            title = getArguments().getString("title");
            type = getArguments().getString("type");
            lastReadPosition = getArguments().getInt("LAST_READ_POSITION", 0);
        }
        // Loaded here so that onCreateView can hand a filled list to the adapter.
        verses = loadVerses(chapterId, ayahCount);
    }
}
