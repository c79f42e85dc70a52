/*
 * Shows the saved bookmarks in a list and offers a menu action that wipes them all. onCreateView
 * reads every bookmark from BookmarkDbHelper once and hands the list to ChapterListAdapter. The
 * delete action asks for confirmation in a dialog, clears the database and the in-memory list, and
 * then navigates back. onResume sets the action bar title, which requires the host to be
 * FragmentsActivity.
 */
package com.elrevio.markazulquran.taklid.ui;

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
import com.elrevio.markazulquran.chapters.ChapterListAdapter;
import com.elrevio.markazulquran.taklid.database.BookmarkDbHelper;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    private ChapterListAdapter adapter;
    /**
     * Filled in onCreateView and passed to the adapter; the delete action clears this same list
     * before notifying the adapter.
     */
    private ArrayList<TaklidEntry> bookmarks;
    private BookmarkDbHelper taklidDb;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);
        (this.recyclerView = view.findViewById(R.id.recycler_common)).setLayoutManager(new LinearLayoutManager(getContext()));
        this.bookmarks = new ArrayList<>();
        this.taklidDb = BookmarkDbHelper.getInstance(getActivity());
        // Read synchronously on the main thread, once per view creation, so bookmarks added
        // elsewhere appear only after the view is rebuilt.
        this.bookmarks = this.taklidDb.getAllBookmarks();
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter = new ChapterListAdapter(getActivity(), this.bookmarks));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_delete_all) {
            // Returning false lets other handlers process every item except delete-all.
            return false;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        builder.setMessage(this.getString(R.string.wanna_delete_bkmark));
        // The negative button runs the wipe and the positive one only dismisses; both labels are
        // string literals, not resources.
        builder.setNegativeButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Clear all bookmarks, then leave the screen.
                try {
                    BookmarkFragment.this.taklidDb.clearBookmarks();
                    BookmarkFragment.this.recyclerView.removeAllViewsInLayout();
                    BookmarkFragment.this.bookmarks.clear();
                    BookmarkFragment.this.adapter.notifyDataSetChanged();
                    Toast.makeText(BookmarkFragment.this.getActivity(), BookmarkFragment.this.getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // A failure in any step is printed and the remaining steps of the try are
                    // skipped, but the back navigation below still runs.
                    ex.printStackTrace();
                }
                // Going back is skipped when getActivity() returns null.
                if (BookmarkFragment.this.getActivity() != null) {
                    BookmarkFragment.this.getActivity().onBackPressed();
                }
            }
        });
        builder.setPositiveButton("\u09a8\u09be \u09a5\u09be\u0995", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to FragmentsActivity; any other host type throws ClassCastException here.
        if (this.getActivity() != null) {
            ((FragmentsActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }
    }
}
