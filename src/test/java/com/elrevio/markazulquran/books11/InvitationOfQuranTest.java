/*
 * Robolectric tests for the Invitation of the Quran book at row 12 of the home list: its chapter
 * list, section lists, the section viewer with its spans, swiping, last read, bookmarks, copy and
 * share, font size, search and the overflow menu. chapters() taps the home row and sections() then
 * taps a chapter row, and each returns the list the shown fragment now holds. In the sample data,
 * sections are numbered across chapters: the first chapter's sections take 1 to 3, the second
 * chapter's take 4 and 5, and the third chapter starts at 6.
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

/** Book 12 (invitation of the Quran), type 12 on the home list. */
@RunWith(RobolectricTestRunner.class)
public class InvitationOfQuranTest {
    /**
     * Rebuilt by start() before each test, so chapters() can always start from the home list.
     */
    private Activity home;

    @Before
    public void start() throws Exception {
        home = Host.home();
    }

    private RecyclerView chapters() {
        Host.tapRow(home, 12);
        return Screens.list(Host.shown(home).getView(), R.id.recycler_common);
    }

    /** The sections of the chapter at this place of the chapter list. */
    private RecyclerView sections(int chapter) {
        // The chapter tap replaces the shown fragment, so the same recycler_common id now finds
        // the list of sections.
        Host.tap(Host.row(chapters(), chapter));
        return Screens.list(Host.shown(home).getView(), R.id.recycler_common);
    }

    @Test
    public void rowOpensTheChapterList() {
        RecyclerView list = chapters();
        assertEquals("কুরআনের দাওয়াত", Host.title(home));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("দাওয়াতের অধ্যায় ২", Host.text(Host.row(list, 1), R.id.headingText));
        assertEquals("অধ্যায় ২ এর অনুচ্ছেদসমূহ", Host.text(Host.row(list, 1), R.id.sectionText));
        assertEquals("২", Host.text(Host.row(list, 1), R.id.circle_text));
    }

    @Test
    public void sectionOpensTheViewerAndLastReadReopensIt() throws Exception {
        RecyclerView sections = sections(1);
        assertEquals("দাওয়াতের অধ্যায় ২", Host.title(home));
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("অধ্যায় ২, অনুচ্ছেদ ২", Host.text(Host.row(sections, 1), R.id.chapterName));

        Activity viewer = Screens.openViewer(home, sections, 1);
        assertTrue(Screens.content(viewer).startsWith("কুরআনের দাওয়াত: অধ্যায় ৫ এর নমুনা লেখা। গুরুত্বপূর্ণ কথা ৫ "));
        assertEquals("গুরুত্বপূর্ণ কথা ৫", Screens.spanned(viewer, StyleSpan.class));
        assertEquals("৫", Screens.spanned(viewer, SuperscriptSpan.class));
        assertEquals("بِسْمِ", Screens.spanned(viewer, CalligraphyTypefaceSpan.class));

        Screens.swipe(viewer);
        assertEquals("অধ্যায় ৩, অনুচ্ছেদ ১", Host.title(viewer));
        // The last-read place is written when the viewer is left.
        Host.leave(viewer);

        Screens.back(home);
        Host.rowMenu(home, 12, 1);
        Activity again = Screens.loaded(Host.next(home));
        assertTrue(Screens.content(again).startsWith("কুরআনের দাওয়াত: অধ্যায় ৬ "));
    }

    @Test
    public void bookmarksAreAddedListedAndDeleted() throws Exception {
        Host.rowMenu(home, 12, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Screens.snackbar(home));

        Screens.bookmarkTwoThenRemoveTheSecond(Screens.openViewer(home, sections(2), 0));

        Screens.back(home);
        Host.rowMenu(home, 12, 2);
        Activity list = Host.next(home);
        RecyclerView rows = Screens.list(list.getWindow().getDecorView(), R.id.recycler_common);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("অধ্যায় ৩, অনুচ্ছেদ ১", Host.text(Host.row(rows, 0), R.id.chapterName));
        assertTrue(Screens.content(Screens.openViewer(list, rows, 0)).startsWith("কুরআনের দাওয়াত: অধ্যায় ৬ এর"));

        Screens.deleteAll(list);
        assertEquals("বুকমার্ক মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());
        Host.rowMenu(home, 12, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Screens.snackbar(home));
    }

    @Test
    public void copyAndShareTheSection() throws Exception {
        Activity viewer = Screens.openViewer(home, sections(0), 0);
        Host.tap(Host.pageSheet(viewer), R.id.copy_layout);
        assertTrue(Screens.copyText(viewer).startsWith("কুরআনের দাওয়াত: অধ্যায় ১ এর নমুনা লেখা।"));

        Host.tap(Host.pageSheet(viewer), R.id.share_layout);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "অধ্যায় ১, অনুচ্ছেদ ১\n\nকুরআনের দাওয়াত: অধ্যায় ১ এর নমুনা লেখা। গুরুত্বপূর্ণ কথা ১ "));
    }

    @Test
    public void fontSizeReopensTheSameSectionLarger() throws Exception {
        Activity viewer = Screens.openViewer(home, sections(0), 2);
        Activity again = Screens.largestFont(viewer);
        assertTrue(Screens.content(again).startsWith("কুরআনের দাওয়াত: অধ্যায় ৩ "));
        assertEquals(30f, Screens.contentSizeSp(again), 0.01f);
    }

    @Test
    public void searchHitOpensTheViewerOnItAndIsRememberedAsLastRead() throws Exception {
        Activity results = Screens.search(home, 7, "নামায");
        assertEquals("\u200E“নামায” পা\u0993\u09df\u09be গেছে ৩ বার", Host.title(results));
        RecyclerView hits = Screens.list(results.getWindow().getDecorView(), R.id.recycler_search);
        assertEquals("অধ্যায় ২, অনুচ্ছেদ ২", Host.text(Host.row(hits, 1), R.id.chapterName));

        Activity viewer = Screens.openViewer(results, hits, 1);
        assertTrue(Screens.content(viewer).startsWith("কুরআনের দাওয়াত: অধ্যায় ৫ "));
        assertEquals("নামায", Screens.spanned(viewer, BackgroundColorSpan.class));
        Host.leave(viewer);
        assertEquals(4, viewer.getSharedPreferences("icon_invitation_of_quran", Context.MODE_PRIVATE).getInt("WEB_POSITION_INVITATION_OF_QURAN", -1));
    }

    @Test
    public void searchWithoutHitSaysSo() throws Exception {
        Activity results = Screens.search(home, 7, "খেজুর");
        assertEquals("\u200E“খেজুর” পা\u0993\u09df\u09be গেছে ০ বার", Host.title(results));
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void rowMenuGivesBookInfoAndFeedback() throws Exception {
        Host.rowMenu(home, 12, 0);
        Activity info = Host.next(home);
        assertEquals("বই পরিচিতি", Host.title(info));
        assertTrue(Host.text(info.getWindow().getDecorView(), R.id.bookInfoTv).contains("বইয়ের পরিচিতি 17"));

        Host.rowMenu(home, 12, 3);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("[কুরআনের দাওয়াত]"));
    }
}
