/*
 * Shows saved bookmarks in a vertical list and offers a menu item that deletes them all. onCreate
 * turns on the options menu, the menu callback adds the delete item, and onCreateView loads every
 * row from BookmarkDatabase into the list that the ChapterAdapter displays. Choosing delete-all
 * opens a confirmation dialog. Its negative button clears the table, empties that same list,
 * refreshes the adapter and leaves the screen; the positive button only closes the dialog. Each
 * onResume sets the action bar title, which requires the host to be a FragmentsActivity.
 */
package com.elrevio.markazulquran.ui2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.chapter.adapter2.ChapterAdapter;
import com.elrevio.markazulquran.database6.BookmarkDatabase;
import com.elrevio.markazulquran.model7.Bookmark;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {


    private ArrayList<Bookmark> bookmarks;
    private RecyclerView recyclerView;
    private ChapterAdapter adapter;
    private BookmarkDatabase database;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        bookmarks = new ArrayList<>();
        database = BookmarkDatabase.getInstance(getActivity());
        // The adapter receives this same list object, so clearing it later empties what the
        // adapter shows.
        bookmarks = database.getAllBookmarks();
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);

        return view;


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Returns true only for delete-all. Any other item returns false, which leaves it to the
        // host to handle.
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage(getString(R.string.wanna_delete_bkmark));
            // The deletion is attached to the negative button.
            builder.setNegativeButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //delete All data from db
                    try {
                        // Clears the table first, then the in-memory list, then notifies the
                        // adapter. An exception at any step skips the steps after it.
                        database.clearAll();
                        recyclerView.removeAllViewsInLayout();
                        bookmarks.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //back to previous activity

                    if (getActivity() != null) {
                        // This sits outside the try, so the screen is left even when the deletion
                        // threw.
                        getActivity().onBackPressed();
                    }

                }
            });
            // Only closes the dialog; nothing is deleted.
            builder.setPositiveButton("\u09a8\u09be \u09a5\u09be\u0995", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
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
        // The cast throws ClassCastException if the host is not a FragmentsActivity.
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }


    }

}
