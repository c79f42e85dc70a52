package com.elrevio.markazulquran.books8;

import static com.elrevio.markazulquran.Host.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;

/** The user's steps on the screens of books 8-10, shared by this package's tests. */
final class Steps {
    private Steps() {
    }

    /** The list with this id in the fragment, once it has rows. */
    static RecyclerView list(Fragment fragment, int id) throws Exception {
        RecyclerView list = fragment.getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The activity that this one started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The viewer's pager, once its pages are loaded. */
    static ViewPager2 pager(Activity viewer) throws Exception {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        waitFor(() -> pager.getAdapter().getItemCount() > 0 && page(pager) != null);
        return pager;
    }

    /** The page in view. */
    static View page(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    static TextView content(ViewPager2 pager) {
        return page(pager).findViewById(R.id.viewer_content);
    }

    /** Swipes to the page at this index. */
    static void swipe(ViewPager2 pager, int position) throws Exception {
        pager.setCurrentItem(position, false);
        waitFor(() -> page(pager) != null);
    }
}
