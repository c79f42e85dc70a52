package com.elrevio.markazulquran.books11;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.google.android.material.slider.Slider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What a user does on the screens of books 11-14, shared by the test classes of this package. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and its delayed posts) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The fragment the home screen shows in its content area. */
    static Fragment shown(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    /** The list with this id inside the view, laid out so its rows exist. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row, and starts and returns the viewer it opened, once its pages are loaded. */
    static Activity openViewer(Activity from, RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        return loaded(Host.next(from));
    }

    /** Waits until the viewer's pager has its pages. */
    static Activity loaded(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0 && page(viewer) != null);
        return viewer;
    }

    static ViewPager2 pager(Activity viewer) {
        return viewer.findViewById(R.id.container_viewer);
    }

    /** The page the viewer shows now. */
    static View page(Activity viewer) {
        ViewPager2 pager = pager(viewer);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    static String content(Activity viewer) {
        return text(page(viewer), R.id.viewer_content);
    }

    /** Swipes the viewer one page on. */
    static void swipe(Activity viewer) throws InterruptedException {
        ViewPager2 pager = pager(viewer);
        int next = pager.getCurrentItem() + 1;
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == next && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                && page(viewer) != null);
    }

    /** Taps the page's text, which opens the bookmark/copy/share sheet, and returns the sheet. */
    static Dialog sheet(Activity viewer) {
        page(viewer).findViewById(R.id.viewer_content).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps an item (by id) of the sheet. */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the viewer's font size dialog, drags its slider to the end and taps OK. */
    static void largestFont(Activity viewer) {
        shadowOf(viewer).clickMenuItem(R.id.fontSizeWeb);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.fontSizeSeekbar);
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 600, 100);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 599, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 599, 50, 0));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * On the home screen: opens the search sheet, picks the book at this place of its list, types the
     * query and taps search; returns the result screen once its results are shown.
     */
    static Activity search(Activity home, int book, String query) throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowLooper.idleMainLooper();
        DialogFragment options = (DialogFragment) shown(home).getChildFragmentManager().findFragmentByTag("dialog");
        Dialog sheet = options.getDialog();
        AutoCompleteTextView books = sheet.findViewById(R.id.autoCompleteTextView);
        books.showDropDown();
        ShadowLooper.idleMainLooper();
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertNotNull(items);
        items.performItemClick(items.getAdapter().getView(book, null, items), book, book);
        ((EditText) sheet.findViewById(R.id.searchEditText)).setText(query);
        sheet.findViewById(R.id.searchButton).performClick();
        Activity results = Host.next(home);
        waitFor(() -> results.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return results;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
