/*
 * Reads the masail bookmarks as SearchResult rows from BookmarkDatabaseHelper when the view is
 * created and hands that list to MasailAdapter. The options menu's delete-all item asks for
 * confirmation. On yes, it clears the stored bookmarks, clears the same list the adapter shows,
 * refreshes the adapter and closes the screen.
 */
package com.elrevio.markazulquran.masailofprayer.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.database4.BookmarkDatabaseHelper;
import com.elrevio.markazulquran.list.adapter.MasailAdapter;
import com.elrevio.markazulquran.search.model.SearchResult;

import java.util.ArrayList;

/**
 * Lists the masail bookmarks (bookmark_masail) in FragmentsActivity; a tap opens MasailViewer at
 * the bookmarked row (chapter_id minus one). The options menu deletes all after a confirmation.
 */
public class BookmarkFragment extends Fragment {

    private BookmarkDatabaseHelper dao;
    /**
     * Shared with the adapter by reference, so clearing it and calling notifyDataSetChanged()
     * empties the visible list.
     */
    private ArrayList<SearchResult> bookmarks;
    private MasailAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dao = BookmarkDatabaseHelper.getInstance(getActivity());
        // Loaded once per view creation; nothing else reloads it while the view exists.
        bookmarks = dao.getBookmarks();
        recyclerView.setHasFixedSize(true);
        adapter = new MasailAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, leaving it unhandled here so it can be handled elsewhere.
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage(getString(R.string.wanna_delete_bkmark));
            builder.setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The store is cleared before the list, so the data and the rows agree. A
                    // toast then confirms the deletion, and the screen is left if the fragment is
                    // still attached.
                    dao.clearAll();
                    bookmarks.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            builder.setNegativeButton("না থাক", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing leaves both the stored bookmarks and the list untouched.
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the title is restored whenever this screen returns; the cast
        // needs a FragmentsActivity host.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }
    }
}
