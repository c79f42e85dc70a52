package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The user's view of the screens of books 15-18, shared by this package's tests. */
final class Reader {
    private Reader() {
    }

    static CharSequence title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle();
    }

    /** Text of a list row's chapter name. */
    static String rowTitle(RecyclerView list, int position) {
        return Host.text(Host.row(list, position), R.id.chapterName);
    }

    /** The viewer's pager once its pages are loaded. */
    static ViewPager2 pager(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        Host.waitFor(() -> pager.getAdapter().getItemCount() > 0);
        return pager;
    }

    /** Swipes the viewer to this page. */
    static void swipeTo(Activity viewer, int position) throws InterruptedException {
        pager(viewer).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
    }

    /** The text a share chooser started by this activity carries. */
    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
