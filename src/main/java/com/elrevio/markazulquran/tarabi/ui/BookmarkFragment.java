/*
 * Shows the bookmarked chapters in a vertical list and offers a menu action that deletes all of
 * them. When the view is created it loads every bookmark from the shared BookmarkDatabase and
 * hands that list to a ChapterAdapter. The delete action asks for confirmation in a dialog, then
 * empties the table, clears the same list the adapter holds, refreshes the adapter and leaves the
 * screen through the activity's back handling. The action bar title is set again on every resume,
 * with the host cast to FragmentsActivity.
 */
package com.elrevio.markazulquran.tarabi.ui;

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
import com.elrevio.markazulquran.viewer.adapter.ChapterAdapter;
import com.elrevio.markazulquran.tarabi.data.BookmarkDatabase;
import com.elrevio.markazulquran.tarabi.model.Chapter;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {

    private RecyclerView recyclerView;
    private ChapterAdapter adapter;
    private BookmarkDatabase database;
    private ArrayList<Chapter> bookmarks;
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This menu appears only because onCreate calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        bookmarks = new ArrayList<>();
        database = BookmarkDatabase.getInstance(getActivity());
        // The query result replaces the empty list made just above, and the adapter keeps this
        // same list object, which is why clearing it later is seen by the adapter.
        bookmarks = database.getAll();
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterAdapter(getActivity(), bookmarks);

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_all) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

            builder.setMessage(getString(R.string.wanna_delete_bkmark));

            builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        database.clearAll();
                        recyclerView.removeAllViewsInLayout();
                        // Clearing the list the adapter was built with, then calling
                        // notifyDataSetChanged, empties the visible list without reading the
                        // database again.
                        bookmarks.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        // A failure is only printed; the back press below still runs, so
                        // confirming closes the screen whether or not the delete succeeded.
                        e.printStackTrace();
                    }

                    // The back press runs only while the fragment is still attached to an
                    // activity.
                    if(getActivity() != null) {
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

            // Returning true marks the delete item as handled; any other item returns false and is
            // left to the host.
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host activity is a FragmentsActivity.
        if(getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
