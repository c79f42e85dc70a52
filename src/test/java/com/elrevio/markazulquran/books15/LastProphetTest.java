/*
 * Robolectric tests that use book 18 as a user would, each starting from the home activity that
 * startTheApp stores in home. The helpers chain the steps: chapters() taps the book's row on home
 * and waits for the chapter list to fill, and chapterOne() then opens that list's first row in the
 * viewer. The tests check the list, the viewer's spans and footnote, bookmarks, copy and share
 * text, the font size after a restart, search, and the row menu. In that menu, entry 0 opens book
 * info, 1 reopens the last read page, 2 opens bookmarks and 3 starts a mail. Last-read checks read
 * the stored position only after the viewer has been left.
 */
package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.fragments.LastProphetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book 18 (the last prophet, in English), each job started from the home list. */
@RunWith(RobolectricTestRunner.class)
public class LastProphetTest {

    /**
     * Book number passed to every tapRow and rowMenu call to pick this book's row on home.
     */
    private static final int TYPE = 18;
    private Activity home;

    @Before
    public void startTheApp() throws Exception {
        // Each test gets its own home from Host.home(), and every path below starts from it.
        home = Host.home();
    }

    /** Home -> this book's row: its chapter list, once loaded. */
    private RecyclerView chapters() throws InterruptedException {
        Host.tapRow(home, TYPE);
        RecyclerView list = home.findViewById(R.id.recycler_common);
        // The list fills after the tap returns, so this waits for a non-empty adapter before any
        // row is read.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Home -> row -> the first chapter: the viewer on its page. */
    private Activity chapterOne() throws Exception {
        RecyclerView list = chapters();
        // Position 0 is the first chapter; the viewer returned is the activity that opens.
        return Host.open(home, list, 0);
    }

    private static int footnote(View page) {
        // Returns the footnote view's visibility: VISIBLE on a page with a footnote, GONE on one
        // without, as the viewer test checks.
        return page.findViewById(R.id.footnote).getVisibility();
    }

    @Test
    public void rowShowsTheChapters() throws Exception {
        RecyclerView list = chapters();

        assertTrue(Host.shown(home) instanceof LastProphetFragment);
        assertEquals("Muhammad The last prophet", Reader.title(home));
        // Four chapters; row 1 is the second one, and its circle badge shows the 1-based number 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Birth and early life", Reader.rowTitle(list, 1));
        assertEquals("2", ((TextView) Host.row(list, 1).findViewById(R.id.circle_Text)).getText().toString());
    }

    @Test
    public void chapterOpensTheViewerAndLastReadReopensIt() throws Exception {
        Activity viewer = chapterOne();
        View page = Host.page(viewer);
        Spanned text = (Spanned) ((TextView) page.findViewById(R.id.viewer_content)).getText();
        assertTrue(text.toString().startsWith("Sample text of chapter 1.1 Main point 1 with"));
        // The text starts "Sample text of chapter 1.1", and index 25 is its last "1", the footnote
        // marker after "chapter 1.". Exactly one superscript span must cover it.
        assertEquals(1, text.getSpans(25, 26, SuperscriptSpan.class).length);
        assertEquals(View.VISIBLE, footnote(page));
        assertEquals("1. A short sample footnote for chapter 1.", ((TextView) page.findViewById(R.id.footnote)).getText().toString());
        // Page 1 is chapter 2, which has no footnote, so the footnote view must be GONE there.
        Reader.swipeTo(viewer, 1);
        assertEquals("Birth and early life", Reader.title(viewer));
        assertEquals(View.GONE, footnote(Host.page(viewer)));

        Host.leave(viewer);
        // Leaving stores pager position 1 in this preferences file under this key. The default of
        // -1 makes a missing value fail the check.
        assertEquals(1, viewer.getSharedPreferences("last_prophet_pager", 0).getInt("LAST_PROPHET_PAGER_POSITION", -1));
        Host.back(home);
        // Menu entry 1 reopens the stored page, so the activity that opens next shows chapter 2.
        Host.rowMenu(home, TYPE, 1);
        assertTrue(Host.pageText(Host.next(home)).getText().toString().startsWith("Sample text of chapter 2."));
    }

    @Test
    public void bookmarksAreKeptListedAndDeleted() throws Exception {
        // With no bookmarks yet, entry 2 shows only a snackbar and opens no list.
        Host.rowMenu(home, TYPE, 2);
        assertEquals("Bookmark folder is empty", Host.snackbar(home));

        Activity viewer = chapterOne();
        // Each tap on the sheet's bookmark item toggles the state, as the alternating toasts show;
        // after three taps chapter 1 is left bookmarked.
        Host.tap(Host.pageSheet(viewer), R.id.bookmark_layout);
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        Host.tap(Host.pageSheet(viewer), R.id.bookmark_layout);
        assertEquals("Removed from Bookmark", ShadowToast.getTextOfLatestToast());
        Host.tap(Host.pageSheet(viewer), R.id.bookmark_layout);
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        Host.back(home);

        Host.rowMenu(home, TYPE, 2);
        Activity bookmarks = Host.next(home);
        RecyclerView list = bookmarks.findViewById(R.id.recycler_common);
        assertEquals("Bookmarks", Reader.title(bookmarks));
        assertEquals("Arabia before Islam", Reader.rowTitle(list, 0));
        // The bookmark row passes the chapter's pager position as the "position" extra; 0 is
        // chapter 1.
        assertEquals(0, Host.open(bookmarks, list, 0).getIntent().getIntExtra("position", -1));

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        // Deletion goes through the dialog's negative button here, as the toast and the finishing
        // bookmarks screen that follow show.
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("All bookmarks deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(bookmarks.isFinishing());
        // With every bookmark deleted, entry 2 is back to the empty-folder snackbar.
        Host.rowMenu(home, TYPE, 2);
        assertEquals("Bookmark folder is empty", Host.snackbar(home));
    }

    @Test
    public void pageIsCopiedSharedAndResized() throws Exception {
        Activity viewer = chapterOne();
        Host.tap(Host.pageSheet(viewer), R.id.copy_layout);
        String copied = Host.clipboard();
        // Copied text is the chapter title, a blank line and the page text, ending with a blank
        // line, " FootNote:" and the footnote.
        assertTrue(copied.startsWith("Arabia before Islam\n\nSample text of chapter 1.1 Main point 1 with"));
        assertTrue(copied.endsWith("\n\n FootNote:\n1. A short sample footnote for chapter 1."));
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());

        Host.tap(Host.pageSheet(viewer), R.id.share_layout);
        // The share chooser carries exactly the text that copy put on the clipboard.
        assertEquals(copied, Reader.shared(viewer));

        // Choosing the largest font restarts the viewer. The new activity still shows chapter 1,
        // and its size of 30sp is compared in pixels through the display metrics, within 0.01.
        Host.largestFont(viewer);
        TextView text = Host.pageText(Host.next(viewer));
        assertTrue(text.getText().toString().startsWith("Sample text of chapter 1."));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, viewer.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
    }

    @Test
    public void searchFindsChaptersAndOpensTheHitThatLastReadReopens() throws Exception {
        Activity results = Host.search(home, 12, 0, "prayer");
        RecyclerView list = results.findViewById(R.id.recycler_search);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The title reports two hits for "prayer".
        assertEquals("\u200e“prayer” found 2 times", Reader.title(results).toString());
        assertEquals("The first revelation", Reader.rowTitle(list, 1));

        // Result row 1 opens chapter 3. The word is marked with one background span, and the pager
        // holds 2 pages, the count of hits in the title.
        Activity viewer = Host.open(results, list, 1);
        Spanned page = (Spanned) Host.pageText(viewer).getText();
        assertTrue(page.toString().startsWith("Sample text of chapter 3."));
        assertEquals("The first revelation", Reader.title(viewer));
        int hit = page.toString().indexOf("prayer");
        assertEquals(1, page.getSpans(hit, hit + 1, BackgroundColorSpan.class).length);
        assertEquals(2, Reader.pager(viewer).getAdapter().getItemCount());

        // The opened hit becomes the last read: once search is closed, entry 1 reopens chapter 3.
        Host.leave(viewer);
        Host.closeSearch(home);
        Host.rowMenu(home, TYPE, 1);
        assertTrue(Host.pageText(Host.next(home)).getText().toString().startsWith("Sample text of chapter 3."));
    }

    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        Activity results = Host.search(home, 12, 0, "nothing like this");
        View none = results.findViewById(R.id.tv_no_data);
        // With no hits, the results screen shows the no-data view, hides the result list and
        // reports a count of 0 in its title.
        Host.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.recycler_search).getVisibility());
        assertEquals("\u200e“nothing like this” found 0 times", Reader.title(results).toString());
    }

    @Test
    public void rowMenuShowsBookInfoAndSendsFeedback() throws Exception {
        // Entry 0 opens book info, whose window must show the book's info string.
        Host.rowMenu(home, TYPE, 0);
        Activity info = Host.next(home);
        assertEquals("Book info", Reader.title(info));
        assertTrue(Host.showsText(info.getWindow().getDecorView(), info.getString(R.string.last_prophet_book_info_text)));

        // Entry 3 starts a SENDTO mail whose subject names the book.
        Host.rowMenu(home, TYPE, 3);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Muhammad The last prophet"));
    }
}
