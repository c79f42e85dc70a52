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

import androidx.appcompat.app.d_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.adapter5.ChapterListAdapter;
import com.elrevio.markazulquran.bookmark.database.BookmarkDatabase;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;

import java.util.ArrayList;

/**
 * Lists every stored bookmark and offers a delete-all from the options menu that asks for
 * confirmation first.
 */
public class BookmarkFragment extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<SalatEntry> bookmarks;
    private ChapterListAdapter adapter;
    private BookmarkDatabase database;

    @Override
    public void A0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.A0(menu, inflater);
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview,container,false);
        recyclerView = view.findViewById(R.id.recycler_common);
        LinearLayoutManager layoutManager = new LinearLayoutManager(y());
        recyclerView.setLayoutManager(layoutManager);

        bookmarks = new ArrayList<>();
        database = BookmarkDatabase.getInstance(r());
        // Replaces the empty list above. The adapter is built from this same instance, which the
        // delete handler later clears in place.
        bookmarks = database.getAll();
        recyclerView.setHasFixedSize(true);
        adapter = new ChapterListAdapter(r(), bookmarks);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean L0(MenuItem item) {
        if(item.getItemId() == R.id.menu_delete_all){
            d_2.a_2 alert = new d_2.a_2(r(), R.style.CustomAlertDialog);
            alert.g(Y(R.string.wanna_delete_bkmark));
            alert.i("হ্যাঁ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    try{
                        // Clears the table first, then the on-screen list. If clearAll throws, the
                        // list and the views are left as they were.
                        database.clearAll(); //clears database table
                        recyclerView.removeAllViewsInLayout(); //removes all views from layout
                        // Cleared in place rather than reassigned, because the adapter was given
                        // this instance.
                        bookmarks.clear();
                        adapter.n();
                        Toast.makeText(r(), Y(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Runs even when clearing failed, and only when r() is not null.
                    if(r()!=null) r().onBackPressed();
                }
            });
            alert.l("না থাক", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.q();
            return true;
        }
        return false;
    }

    @Override
    public void S0() {
        super.S0();
        // The host must be a FragmentsActivity; any other host throws ClassCastException here.
        if(r()!=null) ((FragmentsActivity) r()).D().w(R.string.bookmark_bn);
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
        H1(true);
    }
}
