package com.elrevio.markazulquran.books.prophetsdua.viewer;

import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter4.DuaListAdapter;
import com.elrevio.markazulquran.books.DuaViewer;
import com.elrevio.markazulquran.model6.Dua;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Reader for the Prophet's duas: one card per dua (adapter4/DuaListAdapter), swiped sideways in a
 * ViewPager2 or scrolled in a vertical list, as the "pageView" setting says. It shows the list
 * given in "DUA_DATA" from "position", titled by "title", and on leaving stores the list
 * (default preferences, "ARRAY_LIST", as JSON) and the dua shown ("saved_dua",
 * "LAST_READ_POSITION") for the home row's "last read".
 */
public class ProphetsDuaViewer extends DuaViewer {
    private ArrayList<Dua> duas;

    @Override
    protected RecyclerView.Adapter<?> loadDuas(Intent intent) {
        duas = intent.getParcelableArrayListExtra("DUA_DATA");
        String title = intent.getStringExtra("title");
        // The home row's "last read" sends no title, so the book's name stands in.
        setTitle(title != null ? title : getString(R.string.prophetsdua));
        return new DuaListAdapter(this, duas);
    }

    @Override
    protected void saveLastRead(int position) {
        // What the home row's "last read" reopens: this list and the dua on screen now.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("ARRAY_LIST", new Gson().toJson(duas)).apply();
        getSharedPreferences("saved_dua", MODE_PRIVATE).edit()
                .putInt("LAST_READ_POSITION", position).apply();
    }
}
