/*
 * Reads the stored bookmarks from the BookmarkHelper singleton when the view is built and shows
 * them in a RecyclerView. The options menu adds a delete-all item. Confirming it clears the stored
 * bookmarks and the displayed list, refreshes the rows, shows a toast and backs out of the screen.
 * The action bar title is set again on every resume.
 */
package com.elrevio.markazulquran.books.lastprophet.fragment;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.lastprophet.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.database3.BookmarkHelper;
import com.elrevio.markazulquran.model.verse.VerseItem;

import java.util.ArrayList;

/**
 * Lists the last prophet bookmarks through ChapterListAdapter (a tap opens LastProphetViewer at
 * the chapter) and offers deleting them all behind a confirmation dialog. Hosted by
 * FragmentsActivity for bookId 18 and "bookmark".
 */
public class BookmarkFragment extends Fragment {
    private ChapterListAdapter adapter;
    /**
     * Filled in onCreateView; the delete handler clears it, so a menu action before the view
     * exists would find it null.
     */
    private ArrayList<VerseItem> bookmarks;
    private BookmarkHelper bookmarkHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never asks this fragment for its menu, and the
        // delete-all item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookmarkHelper = BookmarkHelper.getInstance(getActivity());
        // Read once per view creation, so bookmarks added elsewhere show only after the view is
        // rebuilt.
        bookmarks = bookmarkHelper.getBookmarks();
        adapter = new ChapterListAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items lets the activity handle them, such as the Up arrow.
        if (item.getItemId() != R.id.menu_delete_all) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        builder.setMessage(getString(R.string.wanna_delete_bkmark_en));
        // The "Yes" label sits on the negative button and carries the delete; the "No" on the
        // positive button only dismisses.
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clear all bookmarks, then leave the screen.
                bookmarkHelper.clearBookmarks();
                // The adapter holds this same list, so clearing it empties the rows.
                bookmarks.clear();
                // Tells the RecyclerView the list changed, so the rows disappear at once.
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.bookmark_deleted_en), Toast.LENGTH_SHORT).show();
                // Skipped when the fragment is no longer attached by the time the button is
                // pressed.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        // Marks the delete-all item as handled, so no other handler receives it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title comes back after returning to this screen.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_en);
        }
    }
}
