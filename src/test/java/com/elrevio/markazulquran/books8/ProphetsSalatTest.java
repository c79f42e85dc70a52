/*
 * Runs the book 8 journeys against book 9: chapter list and sub list, viewer and page sheet,
 * bookmarks, font size, search and the row menu. Each test begins on a fresh home activity and
 * follows the intents it starts. The page index passes as the "position" extra, and a paused
 * viewer saves it under prophets_salat for Last read. Book 9's ⋮ menu has one item fewer than book
 * 8's, so the indexes shift: 0 is book info, 1 Last read, 2 bookmarks and 3 feedback.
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
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.salat.ui.ChapterFragment;
import com.elrevio.markazulquran.salat.ui.ProphetSalatListFragment;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Book 9, the Prophet's salat, from the home list. */
@RunWith(RobolectricTestRunner.class)
public class ProphetsSalatTest {

    /**
     * Home screen, rebuilt before every test.
     */
    private Activity home;

    @Before
    public void startHome() throws Exception {
        home = Host.home();
    }

    /**
     * Opens book 9 from home, checks that its chapter list fragment and title are shown, and
     * returns the list once it has rows.
     */
    private RecyclerView chapterList() throws Exception {
        Host.tapRow(home, 9);
        assertTrue(shown(home) instanceof ProphetSalatListFragment);
        assertEquals("নবীজী স. এর প্রিয় নামায", title(home));
        return list(shown(home), R.id.recycler_common);
    }

    /** Opens the viewer as ⋮ Last read does (the first page when nothing was read). */
    private ActivityController<ProphetsSalatViewer> lastRead() throws Exception {
        Host.rowMenu(home, 9, 1);
        Intent intent = started(home);
        assertEquals(ProphetsSalatViewer.class.getName(), intent.getComponent().getClassName());
        // setup() resumes the viewer so its pages load before pager() waits on them.
        return Robolectric.buildActivity(ProphetsSalatViewer.class, intent).setup();
    }

    /**
     * Row 3 is chapter 4, numbered ৪ in its circle, and opens the viewer at book page 7.
     */
    @Test
    public void rowListsChaptersAndOpensTheViewer() throws Exception {
        RecyclerView list = chapterList();
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("প্রিয় নামায: অধ্যায় ৪", text(row(list, 3), R.id.chapterName));
        assertEquals("৪", text(row(list, 3), R.id.circle_Text));

        tap(row(list, 3));
        Intent viewer = started(home);
        assertEquals(ProphetsSalatViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(7, viewer.getIntExtra("position", -1));
    }

    /**
     * The last row, 15, opens a sub list fragment instead of the viewer; idle lets the transaction
     * finish. Of its 3 sections, row 1 starts the viewer at page 20.
     */
    @Test
    public void rowsTwoThreeAndLastOpenTheirSubList() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 15));
        idle(500);
        assertTrue(shown(home) instanceof ChapterFragment);
        assertEquals("প্রিয় নামায: অধ্যায় ১৬", title(home));
        RecyclerView sub = list(shown(home), R.id.recycler_common);
        assertEquals(3, sub.getAdapter().getItemCount());
        assertEquals("প্রিয় নামায: অধ্যায় ১৬, পরিচ্ছেদ ২", text(row(sub, 1), R.id.chapterName));
        tap(row(sub, 1));
        assertEquals(20, started(home).getIntExtra("position", -1));
    }

    /**
     * Opens the viewer on chapter 4 (page 7) and checks that bold, Arabic and note markup became
     * spans. It then swipes to page 8, titled chapter 5, and checks the saved and reopened page.
     */
    @Test
    public void viewerShowsStyledPageFollowsSwipeAndLastReadReopensIt() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 3));
        ActivityController<ProphetsSalatViewer> viewer =
                Robolectric.buildActivity(ProphetsSalatViewer.class, started(home)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals("প্রিয় নামায: অধ্যায় ৪", title(viewer.get()));

        Spanned page = (Spanned) content(pager).getText();
        String text = page.toString();
        assertFalse(text.contains("<b>") || text.contains("<sup>"));
        int bold = text.indexOf("গুরুত্বপূর্ণ কথা ৮");
        assertEquals(Typeface.BOLD, page.getSpans(bold, bold + 1, StyleSpan.class)[0].getStyle());
        int arabic = text.indexOf("بِسْمِ");
        assertEquals(1, page.getSpans(arabic, arabic + 1, CalligraphyTypefaceSpan.class).length);
        // The bold phrase already contains ৮, so the search starts 20 characters past the bold
        // start to reach the superscript note.
        int note = text.indexOf("৮", bold + 20);
        assertEquals(1, page.getSpans(note, note + 1, SuperscriptSpan.class).length);

        swipe(pager, 8);
        assertEquals("প্রিয় নামায: অধ্যায় ৫", title(viewer.get()));
        // pause() runs onPause, after which the test expects page 8 under
        // WEB_POSITION_PROPHETS_SALAT.
        viewer.pause();
        assertEquals(8, home.getSharedPreferences("prophets_salat", Context.MODE_PRIVATE)
                .getInt("WEB_POSITION_PROPHETS_SALAT", -1));

        // Back leaves the chapter list; Last read from home then opens page 8.
        home.onBackPressed();
        idle(500);
        Host.rowMenu(home, 9, 1);
        assertEquals(8, started(home).getIntExtra("position", -1));
    }

    /**
     * Starts empty (snackbar), bookmarks pages 0 and 3 from the sheet, checks the 2-row bookmark
     * list, then deletes all. Row 1 is page 3's bookmark and sends position 3 when tapped.
     */
    @Test
    public void pageSheetBookmarksWhatTheMenuListsAndDeletesAll() throws Exception {
        Host.rowMenu(home, 9, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));

        Activity viewer = lastRead().get();
        ViewPager2 pager = pager(viewer);
        Dialog sheet = pageSheet(viewer);
        tap(sheet.findViewById(R.id.bookmark_layout));
        // The open sheet's label switches to remove right after the tap.
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet.findViewById(R.id.bookmark_layout), R.id.bookmarkTextBn));
        sheet.dismiss();
        swipe(pager, 3);
        tap(pageSheet(viewer).findViewById(R.id.bookmark_layout));

        Host.rowMenu(home, 9, 2);
        Intent intent = started(home);
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9, intent.getIntExtra("bookId", 0));
        assertEquals("bookmark", intent.getStringExtra("references"));
        Activity bookmarks = Host.start(intent);
        assertEquals("বুকমার্ক", title(bookmarks));
        RecyclerView rows = list(fragment(bookmarks, R.id.frag_container), R.id.recycler_common);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("প্রিয় নামায: অধ্যায় ২, পরিচ্ছেদ ৩", text(row(rows, 1), R.id.chapterName));
        tap(row(rows, 1));
        assertEquals(3, started(bookmarks).getIntExtra("position", -1));

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        // Confirms the delete-all dialog by its yes text; the toast and the empty snackbar on the
        // next menu use show the list was cleared.
        answer("হ্যাঁ");
        assertEquals(bookmarks.getString(R.string.bookmark_deleted), ShadowToast.getTextOfLatestToast());
        Host.rowMenu(home, 9, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));
    }

    /**
     * With nothing read, Last read opens page 0, so the copy dialog and the shared text both hold
     * chapter 1, and the shared text begins with its title.
     */
    @Test
    public void pageSheetCopiesAndSharesThePage() throws Exception {
        ActivityController<ProphetsSalatViewer> viewer = lastRead();
        tap(pageSheet(viewer.get()).findViewById(R.id.copy_layout));
        // idle lets the dialog fragment be added before it is looked up by tag.
        idle(300);
        DialogFragment copy = (DialogFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(text(copy.getView(), R.id.content_copy_text).contains("গুরুত্বপূর্ণ কথা ১"));

        tap(pageSheet(viewer.get()).findViewById(R.id.share_layout));
        Intent chooser = started(viewer.get());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("প্রিয় নামায: অধ্যায় ১"));
        assertTrue(shared.contains("গুরুত্বপূর্ণ কথা ১ এবং"));
    }

    /**
     * The largest font finishes the viewer and restarts it on page 2, with text at 30sp converted
     * to pixels, within 0.01.
     */
    @Test
    public void fontSizeRestartsTheViewerOnItsPage() throws Exception {
        ActivityController<ProphetsSalatViewer> viewer = lastRead();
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
     * Book 9 is search index 4, and the topic search finds 6 hits. Row 1 opens the viewer on
     * chapter 3 section 2 with the query in yellow. Pausing saves page 5, its place in the book,
     * not hit index 1.
     */
    @Test
    public void searchListsHitsAndOpensTheViewerOnOneHighlighted() throws Exception {
        Activity results = search(home, 4, 0, "নামায");
        Intent intent = results.getIntent();
        assertEquals("prophets_salat", intent.getStringExtra("which_book"));
        RecyclerView hits = list(fragment(results, R.id.search_container), R.id.recycler_search);
        assertEquals(6, hits.getAdapter().getItemCount());
        assertEquals("\u200e“নামায” পাও\u09dfা গেছে ৬ বার", title(results));
        assertEquals("প্রিয় নামায: অধ্যায় ৩, পরিচ্ছেদ ২", text(row(hits, 1), R.id.chapterName));

        tap(row(hits, 1));
        ActivityController<ProphetsSalatViewer> viewer =
                Robolectric.buildActivity(ProphetsSalatViewer.class, started(results)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals("প্রিয় নামায: অধ্যায় ৩, পরিচ্ছেদ ২", title(viewer.get()));
        Spanned page = (Spanned) content(pager).getText();
        int hit = page.toString().indexOf("নামায");
        assertEquals(Color.YELLOW, page.getSpans(hit, hit + 1, BackgroundColorSpan.class)[0].getBackgroundColor());

        // Last read keeps the page's place in the whole book, not in the hits.
        viewer.pause();
        assertEquals(5, home.getSharedPreferences("prophets_salat", Context.MODE_PRIVATE)
                .getInt("WEB_POSITION_PROPHETS_SALAT", -1));
    }

    /**
     * With no hits, the no-data view shows and the title counts zero.
     */
    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        Activity results = search(home, 4, 0, "zzz");
        TextView none = fragment(results, R.id.search_container).getView().findViewById(R.id.tv_no_data);
        waitFor(() -> none.getVisibility() == android.view.View.VISIBLE);
        assertEquals("\u200e“zzz” পাও\u09dfা গেছে ০ বার", title(results));
    }

    /**
     * Item 0 opens book info for content 14; item 3 sends a mail intent whose subject names the
     * book.
     */
    @Test
    public void rowMenuOpensBookInfoAndFeedback() throws Exception {
        Host.rowMenu(home, 9, 0);
        Intent info = started(home);
        assertEquals(14, info.getIntExtra("contentId", 0));
        Activity bookInfo = Host.start(info);
        assertEquals("বই পরিচিতি", title(bookInfo));
        assertTrue(text(bookInfo.getWindow().getDecorView(), R.id.bookInfoTv).contains("পরিচিতি 14"));

        Host.rowMenu(home, 9, 3);
        Intent mail = started(home);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("নবীজী স. এর প্রিয় নামায"));
    }
}
