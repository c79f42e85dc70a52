package com.elrevio.markazulquran.books8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The user's steps on the screens of books 8-10, shared by this package's tests. */
final class Steps {
    private Steps() {
    }

    /**
     * As a new process: Robolectric keeps the app's static fields from one test to the next, so the
     * singletons these books use (each holding an earlier test's files) and the search query start
     * empty again.
     */
    static void freshProcess() throws Exception {
        SearchOptionsDialog.searchQuery = null;
        for (String name : new String[]{
                "data2.DatabaseHelper", "data2.BookDao", "database4.MasailDao", "database4.BookmarkDatabaseHelper",
                "salat.data.ProphetSalatDao", "salat.data.BookmarkDbHelper",
                "bookmark.database.SalatRepository", "bookmark.database.BookmarkDatabase"}) {
            Class<?> type = Class.forName("com.elrevio.markazulquran." + name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Lets the main looper run (with its clock) and the app's worker threads finish, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static Fragment shown(Activity activity, int containerId) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    static RecyclerView list(Fragment fragment, int id) throws Exception {
        RecyclerView list = fragment.getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that this one started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String title(Activity activity) {
        CharSequence title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        return title == null ? null : title.toString();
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

    /** Taps the page text: the copy / share / bookmark sheet opens. */
    static Dialog pageSheet(ViewPager2 pager) {
        tap(content(pager));
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's button that reads this text. */
    static View button(androidx.appcompat.app.AlertDialog dialog, String label) {
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
                return dialog.getButton(which);
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Drags the slider's thumb to its right end and lets go. */
    static void drag(View slider) {
        float y = slider.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The text of the snackbar on screen. */
    static String snackbar(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * From the home screen: the toolbar's search, the book at this place in the book list, the
     * full-content option if asked (else the sheet's default for that book), the query and the
     * search button. Returns the started search screen's intent.
     */
    static Intent search(Activity home, int book, boolean fullContent, String query) {
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AutoCompleteTextView books = sheet.findViewById(R.id.autoCompleteTextView);
        books.getOnItemClickListener().onItemClick(null, books, book, book);
        if (fullContent) {
            tap(sheet.findViewById(R.id.radioFullBook));
        }
        ((TextView) sheet.findViewById(R.id.searchEditText)).setText(query);
        tap(sheet.findViewById(R.id.searchButton));
        return started(home);
    }
}
