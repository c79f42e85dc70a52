package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The user's view of the screens of books 15-18, shared by this package's tests. */
final class Reader {
    private Reader() {
    }

    /** Lets the app's background work and its (delayed) UI updates run until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The fragment the home shows in its content area. */
    static Fragment shown(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static CharSequence title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle();
    }

    /** Back, as the user presses it, then lets the screen settle. */
    static void back(Activity activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The user leaves the activity (Android pauses it). */
    static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** The item view at this position of the list, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Text of a list row's chapter name. */
    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.chapterName)).getText().toString();
    }

    /** Taps a list row and returns the activity it starts. */
    static Activity open(Activity from, RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        return Host.next(from);
    }

    /** The viewer's pager once its pages are loaded. */
    static ViewPager2 pager(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        waitUntil(() -> pager.getAdapter().getItemCount() > 0);
        return pager;
    }

    /** The page the viewer shows. */
    static View page(Activity viewer) throws InterruptedException {
        ViewPager2 pager = pager(viewer);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** The text of the page the viewer shows. */
    static TextView pageText(Activity viewer) throws InterruptedException {
        return page(viewer).findViewById(R.id.viewer_content);
    }

    /** Swipes the viewer to this page. */
    static void swipeTo(Activity viewer, int position) throws InterruptedException {
        pager(viewer).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown page's text and returns the copy/share/bookmark sheet it opens. */
    static Dialog openSheet(Activity viewer) throws InterruptedException {
        pageText(viewer).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a button of the latest alert dialog. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text a share chooser started by this activity carries. */
    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the viewer's font size dialog, slides to the largest step and taps OK. */
    static void largestFont(Activity viewer) {
        shadowOf(viewer).clickMenuItem(R.id.fontSizeWeb);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View slider = dialog.findViewById(R.id.fontSizeSeekbar);
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** Searches the book at this position of the home search sheet's book list; returns the results screen. */
    static Activity search(Activity home, int book, String query) throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AutoCompleteTextView books = sheet.findViewById(R.id.autoCompleteTextView);
        books.showDropDown();
        ShadowLooper.idleMainLooper();
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        list.performItemClick(books, book, book);
        ((EditText) sheet.findViewById(R.id.searchEditText)).setText(query);
        tap(sheet, R.id.searchButton);
        return Host.next(home);
    }

    /** The text of the snackbar shown in this activity, or null. */
    static String snackbar(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Whether a text view under this view shows this text. */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
