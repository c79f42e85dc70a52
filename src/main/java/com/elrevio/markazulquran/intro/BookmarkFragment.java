/*
 * Lists the stored bookmarks in a vertical RecyclerView through AyahAdapter3, loading them once
 * from BookmarkDatabase when the view is created, and sets the action bar title on resume. The
 * options menu offers a delete-all item that asks for confirmation in an AlertDialog. Confirming
 * clears the database, empties the list the adapter was given, refreshes the adapter, shows a
 * toast and then navigates back.
 */
package com.elrevio.markazulquran.intro;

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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ayah.adapter.AyahAdapter3;
import com.elrevio.markazulquran.database8.BookmarkDatabase;
import com.elrevio.markazulquran.model9.Ayah;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {

    private RecyclerView recyclerView;
    private BookmarkDatabase repository;
    private AyahAdapter3 bookmarkAdapter;
    private ArrayList<Ayah> bookmarks;
    private int bookmarkCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not run, and the delete-all item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);

        repository = BookmarkDatabase.getInstance(getActivity());
        // Read only when the view is created; later database changes show up only if the view is
        // rebuilt or this list is changed in place.
        bookmarks = repository.getBookmarks();

        // When getBookmarks returns null, no adapter or layout manager is attached, so the list
        // shows nothing.
        recyclerView = rootView.findViewById(R.id.recycler_common_fast);

        {
            // If the bookmark list is not equal to null, this block will be executed
            if (bookmarks != null) {
                // Get bookmark count
                bookmarkCount = bookmarks.size();

                // recyclerview configuration
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

                // Initialize Adapter
                bookmarkAdapter = new AyahAdapter3(getActivity(), bookmarks);

                // Now assign adapter to recyclerview
                recyclerView.setAdapter(bookmarkAdapter);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the adapter to redraw from the list it already holds; no new query is made on
        // resume.
        bookmarkAdapter.notifyDataSetChanged();

        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
        }

        bookmarkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds menu_delete, whose menu_delete_all item is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_delete_all:
                // Nothing is deleted until the user confirms in this dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
                builder.setMessage("\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?");
                // The clearing action is bound to the negative-slot button and plain dismissal to
                // the positive slot; both labels are the literals passed here.
                builder.setNegativeButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The database is cleared first; if that throws, the list, the views
                            // and the toast are skipped and only the stack trace is printed.
                            repository.clearBookmarks();

                            recyclerView.removeAllViewsInLayout();
                            // Empties the same list object that was passed to the adapter, then
                            // asks the adapter to redraw.
                            bookmarks.clear();
                            bookmarkAdapter.notifyDataSetChanged();

                            Toast.makeText(getActivity(), "\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Runs after the try block, so the screen is left whether or not clearing
                        // succeeded.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });

                builder.setPositiveButton("\u09a8\u09be \u09a5\u09be\u0995", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                break;

            default:
                // Unhandled items return false so the activity or other fragments can act on them.
                handled = false;
                break;
        }
        return handled;
    }
}
