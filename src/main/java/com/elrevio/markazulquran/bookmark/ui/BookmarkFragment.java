/*
 * Shows every stored bookmark in a list and lets the user wipe them all. onCreateView reads all
 * rows from BookmarkDatabase into the bookmarks list and hands that same list object to
 * ChapterListAdapter. The delete-all menu item opens a confirmation dialog. Confirming clears the
 * table, empties the list in place, refreshes the adapter, shows a toast and leaves the screen.
 */
package com.elrevio.markazulquran.bookmark.ui;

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
import com.elrevio.markazulquran.adapter5.ChapterListAdapter;
import com.elrevio.markazulquran.bookmark.database.BookmarkDatabase;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<SalatEntry> bookmarks;
    private ChapterListAdapter adapter;
    private BookmarkDatabase database;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview,container,false);
        recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        bookmarks = new ArrayList<>();
        database = BookmarkDatabase.getInstance(getActivity());
        // The rows are read synchronously on the main thread. The list returned here is the one
        // the adapter receives and the one the delete action later clears.
        bookmarks = database.getAll();
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterListAdapter(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_delete_all){
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            alert.setMessage(getString(R.string.wanna_delete_bkmark));
            // Clearing is wired to the negative button, and plain dismissal to the positive one.
            alert.setNegativeButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try{
                        // The table is cleared before the list. If clearAll throws, the catch
                        // skips the list and adapter updates, so the screen still matches the
                        // stored rows.
                        database.clearAll(); //clears database table
                        recyclerView.removeAllViewsInLayout(); //removes all views from layout
                        bookmarks.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Runs even when clearing failed, and only when getActivity() is not null.
                    if(getActivity()!=null) getActivity().onBackPressed();
                }
            });
            alert.setPositiveButton("না থাক", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
            return true;
        }
        // Returning false for other items lets the host activity or other fragments handle them.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a FragmentsActivity, or this cast throws ClassCastException.
        if(getActivity()!=null) ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.bookmark_bn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }
}
