/*
 * Runs the shared journeys against book 10: chapter list with notes, sub lists, viewer and page
 * sheet, bookmarks, font size, search and the row menu. Each test starts from a fresh home
 * activity and follows the intents it starts. The page index is carried as the "position" extra
 * and saved by a paused viewer in the your_salat_pager preferences. One test scrolls the chapter
 * list through a one-row window so row views are reused, checking that each row's note visibility
 * is reset rather than carried over.
 */
package com.elrevio.markazulquran.books8;

import static com.elrevio.markazulquran.Host.*;
import static com.elrevio.markazulquran.books8.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.bookmark.ui.ChapterFragment;
import com.elrevio.markazulquran.bookmark.ui.YourSalatListFragment;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Book 10, your salat, from the home list. */
@RunWith(RobolectricTestRunner.class)
public class YourSalatTest {

    /**
     * Home screen, rebuilt before every test.
     */
    private Activity home;

    @Before
    public void startHome() throws Exception {
        home = Host.home();
    }

    /**
     * Opens book 10, checks its list fragment and title, and returns the list once it has rows.
     */
    private RecyclerView chapterList() throws Exception {
        Host.tapRow(home, 10);
        assertTrue(shown(home) instanceof YourSalatListFragment);
        assertEquals("আপনার নামায", title(home));
        return list(shown(home), R.id.recycler_common);
    }

    /** Opens the viewer as ⋮ Last read does (the first page when nothing was read). */
    private ActivityController<YourSalatViewer> lastRead() throws Exception {
        // Book 10's ⋮ menu: 0 book info, 1 Last read, 2 bookmarks, 3 feedback.
        Host.rowMenu(home, 10, 1);
        Intent intent = started(home);
        assertEquals(YourSalatViewer.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YourSalatViewer.class, intent).setup();
    }

    /**
     * A row can carry a note under its chapter name: row 1 has one, and row 0's note view is GONE.
     * Row 2 opens the viewer at page 4.
     */
    @Test
    public void rowListsChaptersWithNotesAndOpensTheViewer() throws Exception {
        RecyclerView list = chapterList();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("পবিত্রতা", text(row(list, 1), R.id.chapterName));
        assertEquals("অযু, গোসল ও তায়াম্মুম", text(row(list, 1), R.id.ayatCount));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ayatCount).getVisibility());

        tap(row(list, 2));
        Intent viewer = started(home);
        assertEquals(YourSalatViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(4, viewer.getIntExtra("position", -1));
    }

    /**
     * Rows 1, 3 and 4 have notes. A holder that showed a note must hide it when bound to a row
     * without one, and the reverse.
     */
    @Test
    public void noteShowsAgainOnARowThatHadNone() throws Exception {
        RecyclerView list = chapterList();
        int height = row(list, 0).getHeight();
        // Scrolled down and up again in a window one row high, so rows get each other's holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laying out 720 wide and one row high keeps a single child attached, so child 0 is always
        // the row in view.
        list.layout(0, 0, 720, height);
        // Steps 0 to 4 scroll down one row each, showing rows 1 to 5; steps 5 to 9 scroll back up,
        // showing rows 4 to 0. A failure message names the position and the note text seen.
        for (int step = 0; step < 10; step++) {
            list.scrollBy(0, step < 5 ? height : -height);
            View shown = list.getChildAt(0);
            String note = shown.<TextView>findViewById(R.id.ayatCount).getText().toString();
            int position = list.getChildAdapterPosition(shown);
            boolean hasNote = position == 1 || position == 3 || position == 4;
            assertEquals("row " + position + " " + note, hasNote,
                    shown.findViewById(R.id.ayatCount).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Book 10 is search index 5; with no hits, the no-data view shows and the title counts zero.
     */
    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        Activity results = search(home, 5, 0, "zzz");
        TextView none = fragment(results, R.id.search_container).getView().findViewById(R.id.tv_no_data);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("\u200e“zzz” পাও\u09dfা গেছে ০ বার", title(results));
    }

    /**
     * Row 3 opens a sub list fragment titled after its chapter; idle lets the transaction finish.
     * Of its 4 lessons, row 1 is numbered ২ and opens page 6.
     */
    @Test
    public void otherRowsOpenTheirSubList() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 3));
        idle(500);
        assertTrue(shown(home) instanceof ChapterFragment);
        assertEquals("নামাযের নিয়ম", title(home));
        RecyclerView sub = list(shown(home), R.id.recycler_common);
        assertEquals(4, sub.getAdapter().getItemCount());
        assertEquals("নামাযের নিয়ম: পাঠ ২", text(row(sub, 1), R.id.chapterName));
        assertEquals("২", text(row(sub, 1), R.id.circle_Text));
        tap(row(sub, 1));
        assertEquals(6, started(home).getIntExtra("position", -1));
    }

    /**
     * Opens page 4 from row 2 and checks that bold and Arabic markup became spans. It then swipes
     * to page 5, whose title is the first lesson of row 3's chapter, and checks the saved and
     * reopened page.
     */
    @Test
    public void viewerShowsStyledPageFollowsSwipeAndLastReadReopensIt() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 2));
        ActivityController<YourSalatViewer> viewer =
                Robolectric.buildActivity(YourSalatViewer.class, started(home)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals("নামাযের সময়", title(viewer.get()));

        Spanned page = (Spanned) content(pager).getText();
        String text = page.toString();
        assertFalse(text.contains("<b>"));
        int bold = text.indexOf("গুরুত্বপূর্ণ কথা ৫");
        assertEquals(Typeface.BOLD, page.getSpans(bold, bold + 1, StyleSpan.class)[0].getStyle());
        int arabic = text.indexOf("بِسْمِ");
        assertEquals(1, page.getSpans(arabic, arabic + 1, CalligraphyTypefaceSpan.class).length);

        swipe(pager, 5);
        assertEquals("নামাযের নিয়ম: পাঠ ১", title(viewer.get()));
        // pause() runs onPause, after which the test expects page 5 under
        // PAGER_POSITION_YOUR_SALAT.
        viewer.pause();
        assertEquals(5, home.getSharedPreferences("your_salat_pager", Context.MODE_PRIVATE)
                .getInt("PAGER_POSITION_YOUR_SALAT", -1));

        // Back leaves the chapter list so Last read is reached from home; it opens page 5.
        home.onBackPressed();
        idle(500);
        Host.rowMenu(home, 10, 1);
        assertEquals(5, started(home).getIntExtra("position", -1));
    }

    /**
     * Starts empty (snackbar), bookmarks pages 0 and 3 from the sheet, checks the 2-row list, then
     * deletes all.
     */
    @Test
    public void pageSheetBookmarksWhatTheMenuListsAndDeletesAll() throws Exception {
        Host.rowMenu(home, 10, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));

        Activity viewer = lastRead().get();
        ViewPager2 pager = pager(viewer);
        Dialog sheet = pageSheet(viewer);
        tap(sheet.findViewById(R.id.bookmark_layout));
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet.findViewById(R.id.bookmark_layout), R.id.bookmarkTextBn));
        sheet.dismiss();
        swipe(pager, 3);
        tap(pageSheet(viewer).findViewById(R.id.bookmark_layout));

        Host.rowMenu(home, 10, 2);
        Intent intent = started(home);
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("bookId", 0));
        assertEquals("bookmark", intent.getStringExtra("references"));
        Activity bookmarks = Host.start(intent);
        assertEquals("বুকমার্ক", title(bookmarks));
        RecyclerView rows = list(fragment(bookmarks, R.id.frag_container), R.id.recycler_common);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("পবিত্রতা: পাঠ ৩", text(row(rows, 1), R.id.chapterName));
        // The circle shows the page's one-based number: page index 3 appears as ৪, and tapping the
        // row sends position 3.
        assertEquals("৪", text(row(rows, 1), R.id.circle_Text));
        tap(row(rows, 1));
        assertEquals(3, started(bookmarks).getIntExtra("position", -1));

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        // Confirms the delete-all dialog by its yes text; the toast and the empty snackbar follow.
        answer("হ্যাঁ");
        assertEquals(bookmarks.getString(R.string.bookmark_deleted), ShadowToast.getTextOfLatestToast());
        Host.rowMenu(home, 10, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));
    }

    @Test
    public void pageSheetCopiesAndSharesThePage() throws Exception {
        // With nothing read, Last read opens the first page; the copy dialog holds its text and
        // the shared text starts with its title.
        ActivityController<YourSalatViewer> viewer = lastRead();
        tap(pageSheet(viewer.get()).findViewById(R.id.copy_layout));
        // idle lets the dialog fragment be added before it is looked up by tag.
        idle(300);
        DialogFragment copy = (DialogFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(text(copy.getView(), R.id.content_copy_text).contains("গুরুত্বপূর্ণ কথা ১"));

        tap(pageSheet(viewer.get()).findViewById(R.id.share_layout));
        Intent chooser = started(viewer.get());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("নামাযের গুরুত্ব"));
        assertTrue(shared.contains("গুরুত্বপূর্ণ কথা ১ এবং"));
    }

    @Test
    public void fontSizeRestartsTheViewerOnItsPage() throws Exception {
        // The largest font finishes the viewer and restarts it on page 2, with text at 30sp in
        // pixels.
        ActivityController<YourSalatViewer> viewer = lastRead();
        swipe(pager(viewer.get()), 2);
        largestFont(viewer.get());

        assertTrue(viewer.get().isFinishing());
        Intent again = started(viewer.get());
        assertEquals(2, again.getIntExtra("position", -1));
        TextView page = content(pager(Host.start(again)));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                page.getResources().getDisplayMetrics()), page.getTextSize(), 0.01f);
    }

    /**
     * The topic search finds 5 hits. Hit row 2 has the same title as sub list row 1, and the
     * viewer it opens shows the query in yellow.
     */
    @Test
    public void searchHitOpensTheViewerHighlightedAndLastReadKeepsItsBookPage() throws Exception {
        Activity results = search(home, 5, 0, "নামায");
        Intent intent = results.getIntent();
        assertEquals("yourSalat", intent.getStringExtra("which_book"));
        RecyclerView hits = list(fragment(results, R.id.search_container), R.id.recycler_search);
        assertEquals(5, hits.getAdapter().getItemCount());
        assertEquals("\u200e“নামায” পাও\u09dfা গেছে ৫ বার", title(results));
        assertEquals("নামাযের নিয়ম: পাঠ ২", text(row(hits, 2), R.id.chapterName));

        tap(row(hits, 2));
        ActivityController<YourSalatViewer> viewer =
                Robolectric.buildActivity(YourSalatViewer.class, started(results)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals("নামাযের নিয়ম: পাঠ ২", title(viewer.get()));
        Spanned page = (Spanned) content(pager).getText();
        int hit = page.toString().indexOf("নামায");
        assertEquals(Color.YELLOW, page.getSpans(hit, hit + 1, BackgroundColorSpan.class)[0].getBackgroundColor());

        // Pausing saves page 6, the same page that sub list row opens, not the hit's index 2.
        viewer.pause();
        assertEquals(6, home.getSharedPreferences("your_salat_pager", Context.MODE_PRIVATE)
                .getInt("PAGER_POSITION_YOUR_SALAT", -1));
    }

    @Test
    public void rowMenuOpensBookInfoAndFeedback() throws Exception {
        // Item 0 opens book info for content 15; item 3 sends a mail intent whose subject names
        // the book.
        Host.rowMenu(home, 10, 0);
        Intent info = started(home);
        assertEquals(15, info.getIntExtra("contentId", 0));
        Activity bookInfo = Host.start(info);
        assertEquals("বই পরিচিতি", title(bookInfo));
        assertTrue(text(bookInfo.getWindow().getDecorView(), R.id.bookInfoTv).contains("পরিচিতি 15"));

        Host.rowMenu(home, 10, 3);
        Intent mail = started(home);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("আপনার নামায"));
    }
}
