package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The user's view of books 15-18's screens, shared by this package's tests. */
final class Reader {
    private Reader() {
    }

    /** Lets the app's background work and posted UI updates run until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The fragment the home shows in its content area. */
    static Fragment shown(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The item view at this position of the list, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Text of a row's chapter name. */
    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.chapterName)).getText().toString();
    }

    /** The viewer's pager once its pages are loaded. */
    static ViewPager2 pager(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        waitUntil(() -> pager.getAdapter().getItemCount() > 0);
        return pager;
    }

    /** The page the viewer shows (its content view's parent row). */
    static View page(Activity viewer) throws InterruptedException {
        ViewPager2 pager = pager(viewer);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** Swipes the viewer to this page. */
    static void swipeTo(Activity viewer, int position) throws InterruptedException {
        pager(viewer).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown page's text and returns the copy/share/bookmark sheet it opens. */
    static View openSheet(Activity viewer) throws InterruptedException {
        page(viewer).findViewById(R.id.viewer_content).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet.findViewById(R.id.copy_layout).getRootView();
    }

    /** The text of the snackbar shown in this activity. */
    static String snackbar(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
