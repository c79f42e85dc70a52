/*
 * Loads all bookmarks from BookmarkDatabase once, when the view is built, and shows them through
 * ChapterListAdapter, which holds the same list object. The delete-all menu item opens a
 * confirmation dialog; confirming clears the database, empties that shared list, refreshes the
 * adapter and leaves the screen.
 */
package com.elrevio.markazulquran.library.mazhab.ui;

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
import com.elrevio.markazulquran.adapter2.ChapterListAdapter;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.data.BookmarkDatabase;
import com.elrevio.markazulquran.model4.Bookmark;

import java.util.ArrayList;

/**
 * Lists the bookmarked mazhab chapters (host: FragmentsActivity, bookId 14, "bookmark") and offers a
 * menu item that deletes them all after confirmation.
 */
public class BookmarkFragment extends Fragment {

    private RecyclerView recyclerView;
    private ChapterListAdapter adapter;
    private BookmarkDatabase database;
    /**
     * The same list instance is handed to the adapter, so clearing it here empties what the
     * adapter shows.
     */
    private ArrayList<Bookmark> bookmarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_delete supplies the menu_delete_all item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        database = BookmarkDatabase.getInstance(getActivity());
        bookmarks = database.getAll();
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterListAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete-all item is handled here; returning false for any other item leaves it
        // to the host or other fragments.
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage(getString(R.string.wanna_delete_bkmark));
            builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The stored rows go first, then the on-screen ones: the child views are
                    // dropped, the shared list is cleared and the adapter is notified, so no stale
                    // row stays visible before the screen closes.
                    database.clearAll();
                    recyclerView.removeAllViewsInLayout();
                    bookmarks.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    // getActivity() is null once the fragment is detached, and going back is
                    // skipped in that case.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            builder.setNegativeButton("\u09a8\u09be \u09a5\u09be\u0995", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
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
        // The cast requires the host to be a FragmentsActivity.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }
    }
}
