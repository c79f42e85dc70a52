/*
 * Drives book 8 end to end under Robolectric, covering the chapter lists, the paged viewer,
 * bookmarks, copy and share, font size, search, and the info and feedback screens. Each test
 * starts from the home activity and opens the book's row or its ⋮ menu. It then reads the intent
 * that an activity started and starts that screen itself, so it checks what was launched before
 * the next screen is built. The viewer's page index is the value that runs through every test.
 * List rows, bookmarks and search hits send it as the "position" extra, and a paused viewer saves
 * it in shared preferences for Last read.
 */
package com.elrevio.markazulquran.books8;

import static com.elrevio.markazulquran.Host.*;
import static com.elrevio.markazulquran.books8.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.masailofprayer.fragment.ChapterListFragment;
import com.elrevio.markazulquran.masailofprayer.fragment.SectionListFragment;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Book 8, the masail of prayer, from the home list. */
@RunWith(RobolectricTestRunner.class)
public class MasailOfPrayerTest {

    /**
     * Home screen, rebuilt before every test; each test drives it and reads the intents it starts.
     */
    private Activity home;

    @Before
    public void startHome() throws Exception {
        home = Host.home();
    }

    /**
     * Opens book 8 from home and waits until all 20 group rows are bound. This way later row
     * indexes point at loaded rows; list() alone returns as soon as any row exists.
     */
    private RecyclerView chapterList() throws Exception {
        Host.tapRow(home, 8);
        assertTrue(shown(home) instanceof ChapterListFragment);
        RecyclerView list = list(shown(home), R.id.recycler_common);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        return list;
    }

    /** Opens the viewer as ⋮ Last read does (the first page when nothing was read). */
    private ActivityController<MasailViewer> lastRead() throws Exception {
        // ⋮ menu item 2 of row 8 is Last read. Items 0, 1, 3 and 4 are the writer info, book info,
        // bookmarks and feedback used by later tests.
        Host.rowMenu(home, 8, 2);
        Intent intent = started(home);
        assertEquals(MasailViewer.class.getName(), intent.getComponent().getClassName());
        // setup() takes the viewer through create, start and resume, so its pages can load before
        // pager() waits on them.
        return Robolectric.buildActivity(MasailViewer.class, intent).setup();
    }

    /**
     * Tapping row 3 expands its group, so row 4 becomes that group's first child. Row 7 is the
     * group after row 3's three children, and tapping it collapses row 3's group. The tapped group
     * moves up to row 4 and its first child lands at row 5. The count is then the 20 groups plus
     * only its 9 children, which shows that one group is open at a time.
     */
    @Test
    public void rowShowsGroupsOneOpenAtATimeAndChildOpensViewer() throws Exception {
        RecyclerView list = chapterList();
        assertEquals("ইকামতের বাক্যগুলো দু'বার করে বলা সুন্নত", text(row(list, 3), R.id.group_textVew));

        tap(row(list, 3));
        assertEquals("ইকামত: অনুচ্ছেদ ১", text(row(list, 4), R.id.chapterName));
        tap(row(list, 7));
        assertEquals(20 + 9, list.getAdapter().getItemCount());
        assertEquals("নামাযে হাত বাঁধা: অনুচ্ছেদ ১", text(row(list, 5), R.id.chapterName));

        tap(row(list, 5));
        Intent viewer = started(home);
        assertEquals(MasailViewer.class.getName(), viewer.getComponent().getClassName());
        // A child row opens the viewer on its own page; 17 is that page's index in the whole book.
        assertEquals(17, viewer.getIntExtra("position", -1));
    }

    /**
     * Row 2's second child, at row 4, opens a section list fragment instead of the viewer; idle
     * gives the fragment transaction time to show it.
     */
    @Test
    public void introductionChildOpensSectionList() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 2));
        assertEquals("দ্বিতীয় সংস্করণের ভূমিকা", text(row(list, 4), R.id.chapterName));
        tap(row(list, 4));
        idle(500);

        assertTrue(shown(home) instanceof SectionListFragment);
        assertEquals("দ্বিতীয় সংস্করণের ভূমিকা", title(home));
        RecyclerView sections = list(shown(home), R.id.recycler_common);
        // The section list has 9 parts; part 2 at row 1 starts the viewer at book page 6.
        assertEquals(9, sections.getAdapter().getItemCount());
        assertEquals("দ্বিতীয় সংস্করণের ভূমিকা: অংশ ২", text(row(sections, 1), R.id.chapterName));
        tap(row(sections, 1));
        assertEquals(6, started(home).getIntExtra("position", -1));
    }

    /**
     * A group with no children does not expand; it starts the viewer at once, here at page 26,
     * whose title shows once the pager has a page.
     */
    @Test
    public void groupWithoutChildrenOpensItsPage() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 5));
        Intent intent = started(home);
        assertEquals(26, intent.getIntExtra("position", -1));

        Activity viewer = Host.start(intent);
        pager(viewer);
        assertEquals("ছানা কোনটি পড়া উত্তম?", title(viewer));
    }

    /**
     * Opens the viewer on the first child of row 3's group (page 14) and checks that the page's
     * HTML became spans, not literal tags. It then checks that swiping updates the title and that
     * pausing stores the page for Last read.
     */
    @Test
    public void viewerShowsStyledPageFollowsSwipeAndLastReadReopensIt() throws Exception {
        RecyclerView list = chapterList();
        tap(row(list, 3));
        tap(row(list, 4));
        ActivityController<MasailViewer> viewer =
                Robolectric.buildActivity(MasailViewer.class, started(home)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals(14, pager.getCurrentItem());
        assertEquals("ইকামত: অনুচ্ছেদ ১", title(viewer.get()));

        Spanned page = (Spanned) content(pager).getText();
        String text = page.toString();
        assertFalse(text.contains("<b>") || text.contains("<sup>"));
        int bold = text.indexOf("গুরুত্বপূর্ণ কথা ১৫");
        StyleSpan[] styles = page.getSpans(bold, bold + 1, StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        int arabic = text.indexOf("بِسْمِ");
        // The Arabic text carries exactly one calligraphy typeface span, so it is drawn in its own
        // font.
        assertEquals(1, page.getSpans(arabic, arabic + 1, CalligraphyTypefaceSpan.class).length);
        // The bold phrase itself contains ১৫, so the superscript note is looked up from 20
        // characters past the bold start, skipping the copy inside the bold text.
        int note = text.indexOf("১৫", bold + 20);
        assertEquals(1, page.getSpans(note, note + 1, SuperscriptSpan.class).length);

        swipe(pager, 15);
        assertEquals("ইকামত: অনুচ্ছেদ ২", title(viewer.get()));
        // pause() runs the viewer's onPause; the test expects page 15 to be in preferences after
        // it.
        viewer.pause();
        assertEquals(15, home.getSharedPreferences("masail_of_prayer", Context.MODE_PRIVATE)
                .getInt("MASAIL_PAGER_POSITION", -1));

        // Back leaves the chapter list before row 8's menu is used again; Last read then starts at
        // the saved page 15, not the first page.
        home.onBackPressed();
        idle(500);
        Host.rowMenu(home, 8, 2);
        assertEquals(15, started(home).getIntExtra("position", -1));
    }

    /**
     * With no bookmarks, the menu shows a snackbar instead of a list. Pages 0, 1 and 2 are then
     * bookmarked from the page sheet and page 2 is removed again, which leaves 2 rows. This shows
     * the list reflects removals as well as additions.
     */
    @Test
    public void pageSheetAddsAndRemovesBookmarksThatTheMenuLists() throws Exception {
        Host.rowMenu(home, 8, 3);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));

        ActivityController<MasailViewer> viewer = lastRead();
        ViewPager2 pager = pager(viewer.get());
        Dialog sheet = pageSheet(viewer.get());
        assertEquals("বুকমার্কে যুক্ত করুন", text(sheet.findViewById(R.id.bookmark_layout), R.id.bookmarkTextBn));
        tap(sheet.findViewById(R.id.bookmark_layout));
        // The same open sheet swaps its label from add to remove right after the tap.
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet.findViewById(R.id.bookmark_layout), R.id.bookmarkTextBn));
        sheet.dismiss();
        swipe(pager, 1);
        tap(pageSheet(viewer.get()).findViewById(R.id.bookmark_layout));
        swipe(pager, 2);
        tap(pageSheet(viewer.get()).findViewById(R.id.bookmark_layout));
        // The sheet reopened on page 2 offers removal, and the tap below takes page 2 back out.
        sheet = pageSheet(viewer.get());
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", text(sheet.findViewById(R.id.bookmark_layout), R.id.bookmarkTextBn));
        tap(sheet.findViewById(R.id.bookmark_layout));

        Host.rowMenu(home, 8, 3);
        Intent intent = started(home);
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        // The bookmarks screen is a shared activity; the bookId and references extras tell it
        // which book and which list to show.
        assertEquals(8, intent.getIntExtra("bookId", 0));
        assertEquals("bookmark", intent.getStringExtra("references"));
        Activity bookmarks = Host.start(intent);
        RecyclerView rows = list(fragment(bookmarks, R.id.frag_container), R.id.recycler_common);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is page 1's bookmark: its circle shows the one-based number and tapping it sends
        // position 1.
        assertEquals("অভিমত", text(row(rows, 1), R.id.chapterName));
        assertEquals("২", text(row(rows, 1), R.id.circle_Text));
        tap(row(rows, 1));
        assertEquals(1, started(bookmarks).getIntExtra("position", -1));
    }

    /**
     * Bookmarks one page, then deletes all from the list's menu; answer confirms the dialog by its
     * yes text. A toast reports the deletion and the ⋮ menu goes back to its empty snackbar.
     */
    @Test
    public void bookmarkListDeleteAllEmptiesIt() throws Exception {
        ActivityController<MasailViewer> viewer = lastRead();
        tap(pageSheet(viewer.get()).findViewById(R.id.bookmark_layout));
        Host.rowMenu(home, 8, 3);
        Activity bookmarks = Host.start(started(home));
        // Waits for the bookmark row to load, so delete-all runs against a filled list.
        list(fragment(bookmarks, R.id.frag_container), R.id.recycler_common);

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        answer("হ্যাঁ");
        assertEquals(bookmarks.getString(R.string.bookmark_deleted), ShadowToast.getTextOfLatestToast());
        Host.rowMenu(home, 8, 3);
        assertEquals("বুকমার্ক ফোল্ডার খালি", snackbar(home));
    }

    /**
     * With nothing read, Last read opens the first page. Copy shows a dialog fragment tagged
     * "dialog" with the page text. Share starts a chooser that wraps a send intent whose text
     * begins with the page title and includes the body.
     */
    @Test
    public void pageSheetCopiesAndSharesThePage() throws Exception {
        ActivityController<MasailViewer> viewer = lastRead();
        tap(pageSheet(viewer.get()).findViewById(R.id.copy_layout));
        // idle lets the fragment manager add the dialog before it is looked up by tag.
        idle(300);
        DialogFragment copy = (DialogFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(text(copy.getView(), R.id.content_copy_text).contains("গুরুত্বপূর্ণ কথা ১"));

        tap(pageSheet(viewer.get()).findViewById(R.id.share_layout));
        Intent chooser = started(viewer.get());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("প্রকাশকের কথা"));
        assertTrue(shared.contains("গুরুত্বপূর্ণ কথা ১ এবং"));
    }

    /**
     * The largest font finishes the viewer and starts a new one on the same page, 3. The new
     * page's text size must equal 30sp in pixels for the test's display metrics, within 0.01.
     */
    @Test
    public void fontSizeRestartsTheViewerOnItsPage() throws Exception {
        ActivityController<MasailViewer> viewer = lastRead();
        ViewPager2 pager = pager(viewer.get());
        swipe(pager, 3);
        largestFont(viewer.get());

        assertTrue(viewer.get().isFinishing());
        Intent again = started(viewer.get());
        assertEquals(MasailViewer.class.getName(), again.getComponent().getClassName());
        assertEquals(3, again.getIntExtra("position", -1));
        TextView page = content(pager(Host.start(again)));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                page.getResources().getDisplayMetrics()), page.getTextSize(), 0.01f);
    }

    /**
     * Passing 0 as search's third argument gives a topic search, as the search_type extra shows,
     * and the book reaches the results screen as which_book. The title counts the 12 hits in
     * Bengali digits after a left-to-right mark.
     */
    @Test
    public void searchByTopicListsHitsAndOpensTheViewerOnOne() throws Exception {
        Activity results = search(home, 3, 0, "নামায");
        Intent intent = results.getIntent();
        assertEquals("masailOfPrayer", intent.getStringExtra("which_book"));
        assertEquals("topic", intent.getStringExtra("search_type"));
        RecyclerView hits = list(fragment(results, R.id.search_container), R.id.recycler_search);
        waitFor(() -> hits.getAdapter().getItemCount() == 12);
        assertEquals("\u200e“নামায” পাও\u09dfা গেছে ১২ বার", title(results));
        assertEquals("নামাযে হাত বাঁধা: অনুচ্ছেদ ২", text(row(hits, 1), R.id.chapterName));

        tap(row(hits, 1));
        Activity viewer = Host.start(started(results));
        pager(viewer);
        assertEquals("নামাযে হাত বাঁধা: অনুচ্ছেদ ২", title(viewer));
    }

    /**
     * Passing R.id.radioFullBook searches the whole text and finds 13 hits.
     */
    @Test
    public void searchByContentHighlightsTheQueryInThePage() throws Exception {
        Activity results = search(home, 3, R.id.radioFullBook, "নামায");
        RecyclerView hits = list(fragment(results, R.id.search_container), R.id.recycler_search);
        waitFor(() -> hits.getAdapter().getItemCount() == 13);
        // The toolbar grows to show the subtitle whole under the title.
        Toolbar toolbar = results.findViewById(R.id.toolbar);
        // The subtitle is read as the toolbar's fourth child, so the wait covers both the subtitle
        // being set and its view being added; idle(50) lets layout finish before heights are
        // compared.
        waitFor(() -> toolbar.getSubtitle() != null && toolbar.getChildCount() > 3);
        idle(50);
        TextView subtitle = (TextView) toolbar.getChildAt(3);
        assertEquals("পুরো বই\u09df\u09c7 খোঁজা হ\u09df\u09c7ছে", subtitle.getText().toString());
        // The subtitle must be at least one line tall and end inside the toolbar, so it is neither
        // squeezed to nothing nor drawn past the toolbar's bottom.
        assertTrue(subtitle.getHeight() >= subtitle.getLineHeight() && subtitle.getBottom() <= toolbar.getHeight());
        tap(row(hits, 2));
        ActivityController<MasailViewer> viewer =
                Robolectric.buildActivity(MasailViewer.class, started(results)).setup();
        ViewPager2 pager = pager(viewer.get());
        assertEquals("নামাযে হাত বাঁধা: অনুচ্ছেদ ৬", title(viewer.get()));
        Spanned page = (Spanned) content(pager).getText();
        int hit = page.toString().indexOf("নামায");
        BackgroundColorSpan[] marks = page.getSpans(hit, hit + 1, BackgroundColorSpan.class);
        // A viewer opened from a content hit marks the query with a yellow background span.
        assertEquals(Color.YELLOW, marks[0].getBackgroundColor());

        // Last read keeps the page's place in the whole book, not in the hits.
        viewer.pause();
        // Hit row 2 opened book page 22, and 22 is the value saved.
        assertEquals(22, home.getSharedPreferences("masail_of_prayer", Context.MODE_PRIVATE)
                .getInt("MASAIL_PAGER_POSITION", -1));
    }

    /**
     * A query with no hits shows the no-data view and a title counting zero.
     */
    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        Activity results = search(home, 3, 0, "zzz");
        TextView none = fragment(results, R.id.search_container).getView().findViewById(R.id.tv_no_data);
        waitFor(() -> none.getVisibility() == android.view.View.VISIBLE);
        assertEquals("বিষ\u09dfে কিছুই পাও\u09dfা যা\u09dfনি", none.getText().toString());
        assertEquals("\u200e“zzz” পাও\u09dfা গেছে ০ বার", title(results));
    }

    /**
     * Menu item 0 opens writer info for content 13, item 1 opens book info in a fragment screen,
     * and item 4 sends a mail intent whose subject names the book.
     */
    @Test
    public void rowMenuOpensWriterInfoBookInfoAndFeedback() throws Exception {
        Host.rowMenu(home, 8, 0);
        Intent writer = started(home);
        assertEquals(13, writer.getIntExtra("contentId", 0));
        Activity writerInfo = Host.start(writer);
        assertEquals("লেখক পরিচিতি", title(writerInfo));
        assertTrue(text(writerInfo.getWindow().getDecorView(), R.id.bookInfoTv).contains("পরিচিতি 13"));

        Host.rowMenu(home, 8, 1);
        Activity bookInfo = Host.start(started(home));
        assertEquals("বই পরিচিতি", title(bookInfo));
        assertNotNull(fragment(bookInfo, R.id.frag_container));

        Host.rowMenu(home, 8, 4);
        Intent mail = started(home);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("দলিলসহ নামাযের মাসায়েল"));
    }
}
