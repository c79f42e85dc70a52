/*
 * Drives book 14 of the home list under Robolectric, with a new home activity created in start()
 * before each test. chapters() taps the row and returns its chapter list laid out so its rows
 * exist. The Screens helpers then open viewers, swipe, bookmark, search and change the font.
 * Screens.back empties the home back stack before the row menu is used again. One test writes the
 * last-read preference directly, to check that reading resumes without any earlier viewer visit.
 */
package com.elrevio.markazulquran.books11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Book 14 (understanding the madhhab), type 14 on the home list. */
@RunWith(RobolectricTestRunner.class)
public class MazhabTest {
    /**
     * The home activity that all screens of a test are reached from.
     */
    private Activity home;

    @Before
    public void start() throws Exception {
        home = Host.home();
    }

    /**
     * Taps row type 14 and returns the shown fragment's chapter list, measured and laid out at 720
     * by 1280 so rows can be looked up by position.
     */
    private RecyclerView chapters() {
        Host.tapRow(home, 14);
        return Screens.list(Host.shown(home).getView(), R.id.recycler_common);
    }

    @Test
    public void rowOpensTheChapterList() {
        RecyclerView list = chapters();
        assertEquals("মাযহাব বুঝার সহজ পথ", Host.title(home));
        // This book uses a plain list with five chapters, and its row ids differ from book 11's
        // grid: chapterName and circle_Text.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("মাযহাব: অধ্যায় ২", Host.text(Host.row(list, 1), R.id.chapterName));
        assertEquals("২", Host.text(Host.row(list, 1), R.id.circle_Text));
    }

    @Test
    public void chapterOpensTheViewerAndLastReadReopensIt() throws Exception {
        // Position 0 opens the first chapter. The first StyleSpan, SuperscriptSpan and calligraphy
        // span on its page are each checked for the exact text they cover.
        Activity viewer = Screens.openViewer(home, chapters(), 0);
        assertTrue(Screens.content(viewer).startsWith("মাযহাব: অধ্যায় ১ এর নমুনা লেখা। গুরুত্বপূর্ণ কথা ১ "));
        assertEquals("গুরুত্বপূর্ণ কথা ১", Screens.spanned(viewer, StyleSpan.class));
        assertEquals("১", Screens.spanned(viewer, SuperscriptSpan.class));
        assertEquals("بِسْمِ", Screens.spanned(viewer, CalligraphyTypefaceSpan.class));

        // The swipe moves the viewer to the second chapter; leaving the viewer there is what the
        // last-read check below relies on.
        Screens.swipe(viewer);
        assertEquals("মাযহাব: অধ্যায় ২", Host.title(viewer));
        Host.leave(viewer);

        // Back pops the chapter list so the row menu works on the home list; menu item 1 reopens
        // the viewer on the second chapter.
        Screens.back(home);
        Host.rowMenu(home, 14, 1);
        Activity again = Screens.loaded(Host.next(home));
        assertTrue(Screens.content(again).startsWith("মাযহাব: অধ্যায় ২ "));
    }

    @Test
    public void lastReadOnAFreshStartOpensTheChapterReadBefore() throws Exception {
        // Stores 3 under the book's last-read key before any viewer is opened. The position counts
        // from 0, so menu item 1 must open the fourth chapter, with the matching title.
        RuntimeEnvironment.getApplication().getSharedPreferences("mazhab", Context.MODE_PRIVATE).edit()
                .putInt("WEB_POSITION_MAZHAB", 3).commit();
        Host.rowMenu(home, 14, 1);
        Activity viewer = Screens.loaded(Host.next(home));
        assertTrue(Screens.content(viewer).startsWith("মাযহাব: অধ্যায় ৪ "));
        assertEquals("মাযহাব: অধ্যায় ৪", Host.title(viewer));
    }

    @Test
    public void bookmarksAreAddedListedAndDeleted() throws Exception {
        // The empty-folder snackbar is read and then taken off the screen, so the check at the end
        // reads a newly shown one.
        Host.rowMenu(home, 14, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Screens.snackbar(home));

        // Starts on the third chapter; the helper bookmarks it and the next chapter, then removes
        // the next one, leaving a single bookmark.
        Screens.bookmarkTwoThenRemoveTheSecond(Screens.openViewer(home, chapters(), 2));

        Screens.back(home);
        Host.rowMenu(home, 14, 2);
        Activity list = Host.next(home);
        RecyclerView rows = Screens.list(list.getWindow().getDecorView(), R.id.recycler_common);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("মাযহাব: অধ্যায় ৩", Host.text(Host.row(rows, 0), R.id.chapterName));
        assertTrue(Screens.content(Screens.openViewer(list, rows, 0)).startsWith("মাযহাব: অধ্যায় ৩ এর"));

        // Delete-all is confirmed in its dialog; the toast and the empty snackbar afterwards show
        // the bookmarks are gone.
        Screens.deleteAll(list);
        assertEquals("বুকমার্ক মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());
        Host.rowMenu(home, 14, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Screens.snackbar(home));
    }

    @Test
    public void copyAndShareTheChapter() throws Exception {
        Activity viewer = Screens.openViewer(home, chapters(), 0);
        Host.tap(Host.pageSheet(viewer), R.id.copy_layout);
        assertTrue(Screens.copyText(viewer).startsWith("মাযহাব: অধ্যায় ১ এর নমুনা লেখা।"));

        Host.tap(Host.pageSheet(viewer), R.id.share_layout);
        // The share chooser wraps the send intent in EXTRA_INTENT, and its text is the title, a
        // blank line and then the page content.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "মাযহাব: অধ্যায় ১\n\nমাযহাব: অধ্যায় ১ এর নমুনা লেখা। গুরুত্বপূর্ণ কথা ১ "));
    }

    @Test
    public void fontSizeReopensTheSameChapterLarger() throws Exception {
        Activity viewer = Screens.openViewer(home, chapters(), 3);
        // The largest font reopens the viewer on the fourth chapter, with the page text at 30 sp
        // (its pixel size divided by scaledDensity).
        Activity again = Screens.largestFont(viewer);
        assertTrue(Screens.content(again).startsWith("মাযহাব: অধ্যায় ৪ "));
        assertEquals(30f, Screens.contentSizeSp(again), 0.01f);
    }

    @Test
    public void searchHitOpensTheViewerOnItAndIsRememberedAsLastRead() throws Exception {
        // The search for this book sits at place 9 of the sheet's list. Two hits are reported, and
        // row 1's hit is in the fifth chapter.
        Activity results = Screens.search(home, 9, "নামায");
        assertEquals("\u200E“নামায” পা\u0993\u09df\u09be গেছে ২ বার", Host.title(results));
        RecyclerView hits = Screens.list(results.getWindow().getDecorView(), R.id.recycler_search);
        assertEquals("মাযহাব: অধ্যায় ৫", Host.text(Host.row(hits, 1), R.id.chapterName));

        Activity viewer = Screens.openViewer(results, hits, 1);
        assertTrue(Screens.content(viewer).startsWith("মাযহাব: অধ্যায় ৫ "));
        // The opened page marks the search word with a BackgroundColorSpan.
        assertEquals("নামায", Screens.spanned(viewer, BackgroundColorSpan.class));
        Host.leave(viewer);
        // Leaving the viewer stores the fifth chapter as last read, counted from 0, so the
        // expected value is 4.
        assertEquals(4, viewer.getSharedPreferences("mazhab", Context.MODE_PRIVATE).getInt("WEB_POSITION_MAZHAB", -1));
    }

    @Test
    public void searchWithoutHitSaysSo() throws Exception {
        // A word with no hit gives a zero count in the title and makes the no-data view visible.
        Activity results = Screens.search(home, 9, "খেজুর");
        assertEquals("\u200E“খেজুর” পা\u0993\u09df\u09be গেছে ০ বার", Host.title(results));
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void rowMenuGivesBookInfoAndFeedback() throws Exception {
        // Row menu item 0 opens the book info screen, whose text must carry this book's own info
        // entry.
        Host.rowMenu(home, 14, 0);
        Activity info = Host.next(home);
        assertEquals("বই পরিচিতি", Host.title(info));
        assertTrue(Host.text(info.getWindow().getDecorView(), R.id.bookInfoTv).contains("বইয়ের পরিচিতি 19"));

        // Menu item 3 starts an ACTION_SENDTO mail whose subject holds the bracketed book title.
        Host.rowMenu(home, 14, 3);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("[মাযহাব বুঝার সহজ পথ]"));
    }
}
