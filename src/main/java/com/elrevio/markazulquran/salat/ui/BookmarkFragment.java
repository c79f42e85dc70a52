/*
 * Shows all bookmarks in a list and offers a menu action that deletes them all after a
 * confirmation dialog. The list is read once from BookmarkDbHelper when the view is created and
 * handed to ChapterListAdapter. On delete, that same list object is cleared so the adapter sees
 * the change. onCreate must enable the options menu so onCreateOptionsMenu runs and the delete
 * item appears.
 */
package com.elrevio.markazulquran.salat.ui;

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
import com.elrevio.markazulquran.chapter.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.salat.data.BookmarkDbHelper;
import com.elrevio.markazulquran.salat.model.SalatEntry;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {

    private BookmarkDbHelper dao;
    private ArrayList<SalatEntry> entries;
    private ChapterListAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = mView.findViewById(R.id.recycler_common);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        entries = new ArrayList<>();
        dao = BookmarkDbHelper.getInstance(getActivity());
        // Bookmarks are loaded only here, so changes made elsewhere show up only when the view is
        // created again.
        entries = dao.getAll();
        recyclerView.setHasFixedSize(true);
        // The adapter keeps a reference to this list, which is why clearing it later empties the
        // display.
        adapter = new ChapterListAdapter(getActivity(), entries);
        recyclerView.setAdapter(adapter);

        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage(getString(R.string.wanna_delete_bkmark));
            builder.setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // Rows are deleted first, then the in-memory list is cleared and the
                        // adapter notified so the view matches the empty table; any exception is
                        // only printed.
                        dao.clearAll();
                        recyclerView.removeAllViewsInLayout();
                        entries.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after success or failure alike, so confirming always leaves the
                    // bookmark screen.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            // Declining just closes the dialog and leaves the bookmarks untouched.
            builder.setNegativeButton("না থাক", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
            // True marks the delete item as handled; any other item returns false so it passes on
            // to other handlers.
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a FragmentsActivity; any other host throws here.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
