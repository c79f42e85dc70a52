package com.elrevio.markazulquran.books6;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** What the tests of books 6 and 7 share: the dua card on screen. */
final class Steps {
    private Steps() {
    }

    /** The card on screen in a dua viewer. */
    static View card(Activity viewer) {
        return card((ViewPager2) viewer.findViewById(R.id.dua_viewer_pager));
    }

    /** The card on screen in a pager of dua cards. */
    static View card(ViewPager2 pager) {
        return Host.row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
    }
}
