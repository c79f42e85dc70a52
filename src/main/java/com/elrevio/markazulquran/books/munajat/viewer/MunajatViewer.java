package com.elrevio.markazulquran.books.munajat.viewer;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.adapter3.DuaPagerAdapter;
import com.elrevio.markazulquran.books.DuaViewer;
import com.elrevio.markazulquran.dua.data.DuaReader;
import com.elrevio.markazulquran.model5.DuaEntry;

import java.util.ArrayList;

/**
 * Reader for the munajat manzils and the masnun duas: one card per dua (adapter3/DuaPagerAdapter),
 * swiped sideways in a ViewPager2 or scrolled in a vertical list, as the "pageView" setting says.
 * "manzil_id" 0-7 picks a manzil of the munajat table and 8 the masnun duas; the screen opens at
 * "position" under "TITLE". On leaving it stores TITLE, LAST_READ_POSITION and manzil_id in the
 * "munajat" preferences for the home row's "last read".
 */
public class MunajatViewer extends DuaViewer {
    /**
     * The manzil_id that stands for the masnun duas rather than a munajat manzil.
     */
    private static final int MASNUN_DUA = 8;

    private String title;
    private int manzilId;

    @Override
    protected RecyclerView.Adapter<?> loadDuas(Intent intent) {
        manzilId = intent.getIntExtra("manzil_id", 0);
        title = intent.getStringExtra("TITLE");
        setTitle(title);

        DuaReader reader = DuaReader.getInstance(this);
        ArrayList<DuaEntry> duas;
        if (manzilId == MASNUN_DUA) {
            duas = reader.getMasnunDuas();
        } else {
            duas = reader.getMunajatDuas(manzilId);
        }
        return new DuaPagerAdapter(this, duas);
    }

    @Override
    protected void saveLastRead(int position) {
        // What the home row's "last read" reopens.
        getSharedPreferences("munajat", MODE_PRIVATE).edit()
                .putString("TITLE", title)
                .putInt("LAST_READ_POSITION", position)
                .putInt("manzil_id", manzilId)
                .apply();
    }
}
