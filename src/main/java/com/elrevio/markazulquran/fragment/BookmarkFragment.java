/*
 * Shows the saved bookmarks from BookmarkDatabase in a RecyclerView and offers a menu action that
 * deletes them all after a confirmation dialog. onCreate turns on the options menu, and
 * onCreateView loads every bookmark once into the list that ChapterListAdapter shows. Confirming
 * the delete action clears the table, the shared list and the adapter, then leaves the screen.
 * onResume sets the toolbar title and expects the host to be a FragmentsActivity.
 */
package com.elrevio.markazulquran.fragment;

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
import com.elrevio.markazulquran.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.database.BookmarkDatabase;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    private RecyclerView recyclerView;
    private BookmarkDatabase bookmarkDatabase;
    /**
     * The adapter is given this same list object, so clearing it here empties what the adapter
     * shows.
     */
    private ArrayList<Bookmark> bookmarks;
    private ChapterListAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = v.findViewById(R.id.recycler_common);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        bookmarks = new ArrayList<>();
        bookmarkDatabase = BookmarkDatabase.getInstance(getActivity());
        // The table is read once each time the view is created, so the list reflects the table at
        // that moment.
        bookmarks = bookmarkDatabase.getAllBookmarks();
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterListAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage(getString(R.string.wanna_delete_bkmark));
            // The negative button is the one that deletes; the positive button only dismisses the
            // dialog.
            builder.setNegativeButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The table is cleared before the list. If this throws, the list and
                        // adapter are left as they were, and the fragment still navigates back
                        // below.
                        bookmarkDatabase.clearBookmarks();
                        recyclerView.removeAllViewsInLayout();
                        bookmarks.clear();
                        // notifyDataSetChanged makes the adapter redraw from the list that is now
                        // empty.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Back navigation happens after the attempt, whether or not the deletion
                    // succeeded.
                    if (getActivity() != null) getActivity().onBackPressed();
                }
            });
            builder.setPositiveButton("না থাক", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        }
        // Returning false lets other handlers process menu items this fragment does not handle.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a FragmentsActivity and throws ClassCastException
        // otherwise.
        if (getActivity() != null)
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the delete-all item never appears.
        setHasOptionsMenu(true);
    }

}
