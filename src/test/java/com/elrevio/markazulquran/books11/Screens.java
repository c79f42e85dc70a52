package com.elrevio.markazulquran.books11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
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

    /**
     * The app's start, in a new process: the static state a search or a list left in an earlier test
     * (Robolectric keeps the classes loaded) is dropped first.
     */
    static Activity home() throws Exception {
        SearchOptionsDialog.searchQuery = null;
        com.elrevio.markazulquran.library.mazhab.ui.ChapterListFragment.chapters = null;
        return Host.home();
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

    /** The user's Back on the home screen until the home list shows again (the viewers are activities of their own). */
    static void back(Activity home) {
        while (((AppCompatActivity) home).getSupportFragmentManager().getBackStackEntryCount() > 0) {
            home.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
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

    /** The page text that the first span of this kind covers. */
    static String spanned(Activity viewer, Class<?> kind) {
        Spanned text = (Spanned) ((TextView) page(viewer).findViewById(R.id.viewer_content)).getText();
        Object span = text.getSpans(0, text.length(), kind)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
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

    /**
     * Bookmarks the viewer's page from its sheet, swipes and bookmarks the next page from a new sheet, and
     * removes that one again from a third sheet, which must show it as bookmarked.
     */
    static void bookmarkTwoThenRemoveTheSecond(Activity viewer) throws InterruptedException {
        Dialog sheet = sheet(viewer);
        tap(sheet, R.id.bookmark_layout);
        sheet.dismiss();
        swipe(viewer);
        sheet = sheet(viewer);
        tap(sheet, R.id.bookmark_layout);
        sheet.dismiss();
        sheet = sheet(viewer);
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet.getWindow().getDecorView(), R.id.bookmarkTextBn));
        tap(sheet, R.id.bookmark_layout);
        assertEquals("বুকমার্কে যুক্ত করুন", text(sheet.getWindow().getDecorView(), R.id.bookmarkTextBn));
        sheet.dismiss();
    }

    /** Taps an item (by id) of the sheet. */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the viewer's font size dialog, drags its slider to the end and taps OK; returns the reopened viewer. */
    static Activity largestFont(Activity viewer) throws Exception {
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
        return loaded(Host.next(viewer));
    }

    /** The page text's size in sp. */
    static float contentSizeSp(Activity viewer) {
        TextView content = page(viewer).findViewById(R.id.viewer_content);
        return content.getTextSize() / viewer.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The text of the copy screen that the sheet's copy item opened. */
    static String copyText(Activity viewer) throws InterruptedException {
        FragmentManager fragments = ((AppCompatActivity) viewer).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("dialog") != null
                && fragments.findFragmentByTag("dialog").getView() != null);
        return text(fragments.findFragmentByTag("dialog").getView(), R.id.content_copy_text);
    }

    /** The text of the snackbar the activity shows. */
    static String snackbar(Activity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        String text = text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        // taken off the screen once read, so the next snackbar is the only one
        View bar = (View) activity.findViewById(com.google.android.material.R.id.snackbar_text).getParent().getParent();
        ((ViewGroup) bar.getParent()).removeView(bar);
        return text;
    }

    /** On a bookmark screen: taps the delete-all menu item and confirms ("হ্যাঁ"). */
    static void deleteAll(Activity bookmarks) {
        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
            if ("হ্যাঁ".contentEquals(dialog.getButton(which).getText())) dialog.getButton(which).performClick();
        }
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
