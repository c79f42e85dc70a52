package com.elrevio.markazulquran.books11;

import static com.elrevio.markazulquran.Host.page;
import static com.elrevio.markazulquran.Host.pageSheet;
import static com.elrevio.markazulquran.Host.tap;
import static com.elrevio.markazulquran.Host.text;
import static com.elrevio.markazulquran.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import org.robolectric.shadows.ShadowLooper;

/** What a user does on the screens of books 11-14, shared by the test classes of this package. */
final class Screens {
    private Screens() {
    }

    /** The user's Back on the home screen until the home list shows again (the viewers are activities of their own). */
    static void back(Activity home) {
        while (((AppCompatActivity) home).getSupportFragmentManager().getBackStackEntryCount() > 0) {
            home.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The list with this id inside the view, laid out so its rows exist. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Taps the row, and starts and returns the viewer it opened, once its pages are loaded. */
    static Activity openViewer(Activity from, RecyclerView list, int position) throws Exception {
        return loaded(Host.open(from, list, position));
    }

    /** Waits until the viewer's pager has its pages. */
    static Activity loaded(Activity viewer) throws InterruptedException {
        page(viewer);
        return viewer;
    }

    static String content(Activity viewer) throws InterruptedException {
        return Host.pageText(viewer).getText().toString();
    }

    /** The page text that the first span of this kind covers. */
    static String spanned(Activity viewer, Class<?> kind) throws InterruptedException {
        Spanned text = (Spanned) Host.pageText(viewer).getText();
        Object span = text.getSpans(0, text.length(), kind)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /** Swipes the viewer one page on. */
    static void swipe(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        int next = pager.getCurrentItem() + 1;
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == next && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        page(viewer);
    }

    /**
     * Bookmarks the viewer's page from its sheet, swipes and bookmarks the next page from a new sheet, and
     * removes that one again from a third sheet, which must show it as bookmarked; there it is added back and
     * removed once more.
     */
    static void bookmarkTwoThenRemoveTheSecond(Activity viewer) throws InterruptedException {
        Dialog sheet = pageSheet(viewer);
        tap(sheet, R.id.bookmark_layout);
        sheet.dismiss();
        swipe(viewer);
        sheet = pageSheet(viewer);
        tap(sheet, R.id.bookmark_layout);
        sheet.dismiss();
        sheet = pageSheet(viewer);
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet, R.id.bookmarkTextBn));
        tap(sheet, R.id.bookmark_layout);
        assertEquals("বুকমার্কে যুক্ত করুন", text(sheet, R.id.bookmarkTextBn));
        tap(sheet, R.id.bookmark_layout);
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet, R.id.bookmarkTextBn));
        tap(sheet, R.id.bookmark_layout);
        assertEquals("বুকমার্কে যুক্ত করুন", text(sheet, R.id.bookmarkTextBn));
        sheet.dismiss();
    }

    /** Opens the viewer's font size dialog, drags its slider to the end and taps OK; returns the reopened viewer. */
    static Activity largestFont(Activity viewer) throws Exception {
        Host.largestFont(viewer);
        return loaded(Host.next(viewer));
    }

    /** The page text's size in sp. */
    static float contentSizeSp(Activity viewer) throws InterruptedException {
        return Host.pageText(viewer).getTextSize() / viewer.getResources().getDisplayMetrics().scaledDensity;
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
        waitFor(() -> Host.snackbar(activity) != null);
        String text = Host.snackbar(activity);
        // taken off the screen once read, so the next snackbar is the only one
        View bar = (View) activity.findViewById(com.google.android.material.R.id.snackbar_text).getParent().getParent();
        ((ViewGroup) bar.getParent()).removeView(bar);
        return text;
    }

    /** On a bookmark screen: taps the delete-all menu item and confirms ("হ্যাঁ"). */
    static void deleteAll(Activity bookmarks) {
        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        ShadowLooper.idleMainLooper();
        Host.answer("হ্যাঁ");
    }

    /** On the home screen: the search of the book at this place of the sheet's list; the result screen once its results show. */
    static Activity search(Activity home, int book, String query) throws Exception {
        Activity results = Host.search(home, book, 0, query);
        waitFor(() -> results.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return results;
    }
}
