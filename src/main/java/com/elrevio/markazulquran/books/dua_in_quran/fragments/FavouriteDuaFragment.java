/*
 * Lists the favourite duas read from FavouriteDuaDatabase through a DuaListAdapter and lets the
 * user wipe them. onCreate turns on the options menu, and onCreateView fetches the favourites and
 * binds them. onResume sets the action bar title, shows a notice for a null or empty list and
 * refreshes the adapter. The delete-all item opens a confirmation dialog. Its deleting button
 * clears the database, the in-memory list and the screen, and then goes back.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.content.DialogInterface;
import android.media.MediaPlayer;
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
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaListAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;

import java.util.ArrayList;

/**
 * Lists the saved favourite duas. A menu action clears them all after confirmation, and onDestroyView stops
 * any dua audio still playing.
 */
public class FavouriteDuaFragment extends Fragment {

    /**
     * Read again in every onCreateView. It may be null, and onResume reports that case.
     */
    private ArrayList<Ayah> duas;
    private DuaListAdapter adapter;
    /**
     * Kept in a field so the dialog's delete action can call clearFavourites later.
     */
    private FavouriteDuaDatabase favouriteDao;
    RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which adds the delete-all item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
        favouriteDao = FavouriteDuaDatabase.getInstance(getActivity());
        // Read here rather than in onCreate, so the list is reloaded each time the view is
        // rebuilt, for example on return from the back stack.
        duas = favouriteDao.getAllFavourites();
        recyclerView = root.findViewById(R.id.recycler_common_fast);
        adapter = new DuaListAdapter(getActivity(), duas);
        // With a null list, the RecyclerView gets no adapter or layout manager and shows nothing.
        // The adapter is still created, so onResume always has one.
        if (duas != null) {
            final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(llm);
        }


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop the dua audio that is still playing
        MediaPlayer mediaPlayer = DuaListAdapter.mediaPlayer;
        // Only a player that is currently playing is released. A paused player stays in the static
        // field untouched. Setting the field to null afterwards keeps the released player from
        // being reached through it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            DuaListAdapter.mediaPlayer.stop();
            DuaListAdapter.mediaPlayer.reset();
            DuaListAdapter.mediaPlayer.release();
            DuaListAdapter.mediaPlayer = null;
        }


    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true only for the delete-all item. Any other item is reported as not handled.
        if (item.getItemId() == R.id.menu_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage("\u09aa\u099b\u09a8\u09cd\u09a6\u09c7\u09b0 \u09b8\u09ac \u09a6\u09c1\u2018\u0986 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?");
            // The deletion runs from the negative button.
            builder.setNegativeButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The database is cleared first. Any exception in these steps is printed
                        // and skips the steps after it, including the toast.
                        favouriteDao.clearFavourites();
                        recyclerView.removeAllViewsInLayout();
                        // If duas is null, clear throws, and the catch skips the notify and the
                        // toast.
                        duas.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "\u09b8\u09ac \u09a6\u09c1\u2018\u0986 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs even when the try failed, so the screen is left in either case.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }

                }
            });
            // This button only dismisses the dialog and changes nothing.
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
        if (getActivity() != null) {
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(R.string.qDua_favourite);
        }
        // The same notice is shown for a null list and for an empty one.
        if (duas == null) {
            Toast.makeText(getContext(), "\u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u098f\u0996\u09a8\u09cb \u0995\u09cb\u09a8 \u09a6\u09c1\u2018\u0986 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
        } else if (duas.size() == 0) {
            Toast.makeText(getContext(), "\u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u098f\u0996\u09a8\u09cb \u0995\u09cb\u09a8 \u09a6\u09c1\u2018\u0986 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
        }

        // onCreateView always builds adapter, and it runs before onResume, so adapter is set here.
        adapter.notifyDataSetChanged();
    }

}
