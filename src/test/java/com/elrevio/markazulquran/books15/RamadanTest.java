/*
 * Robolectric tests that use book 16 from the home activity set up before each test. The helper
 * chapters() taps the book's row and returns the chapter list without waiting for it to fill, and
 * chapterTwo() opens that list's second row in the viewer. The tests check the Bengali list, the
 * viewer's spans, the last-read position, bookmarks shown through the sheet's label, the copy
 * dialog, share text, the font size after a restart, search, and the row menu. That menu's entries
 * 0 to 3 lead to book info, last read, bookmarks and a feedback mail.
 */
package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ui2.ChapterListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book 16 (gifts of Ramadan), each job started from the home list. */
@RunWith(RobolectricTestRunner.class)
public class RamadanTest {

    /**
     * Book number passed to every tapRow and rowMenu call to pick this book's row on home.
     */
    private static final int TYPE = 16;
    private Activity home;

    @Before
    public void startTheApp() throws Exception {
        home = Host.home();
    }

    /** Home -> this book's row: its chapter list. */
    private RecyclerView chapters() {
        Host.tapRow(home, TYPE);
        // Unlike book 18's helper, this one reads the list at once, without a wait for items.
        return home.findViewById(R.id.recycler_common);
    }

    /** Home -> row -> chapter 2: the viewer on its page. */
    private Activity chapterTwo() throws Exception {
        RecyclerView list = chapters();
        // Position 1 is the second chapter, whose pager position later shows up in the bookmark
        // extra.
        return Host.open(home, list, 1);
    }

    @Test
    public void rowShowsTheChapters() {
        RecyclerView list = chapters();

        assertTrue(Host.shown(home) instanceof ChapterListFragment);
        assertEquals("রমযানের সওগাত", Reader.title(home));
        // Four chapters. Row 1's title and badge use Bengali digits for the 1-based number 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("রমযান: অধ্যায় ২", Reader.rowTitle(list, 1));
        assertEquals("২", ((TextView) Host.row(list, 1).findViewById(R.id.circle_Text)).getText().toString());
    }

    @Test
    public void chapterOpensTheViewerAndLastReadReopensIt() throws Exception {
        Activity viewer = chapterTwo();
        Spanned page = (Spanned) Host.pageText(viewer).getText();
        assertTrue(page.toString().startsWith("রমযানের সওগাত: অধ্যায় ২ এর নমুনা লেখা।২ রোযার কথা ২ এবং"));
        // indexOf finds the danda followed by the digit two; adding 1 lands on that digit, the
        // footnote marker, which needs one superscript span.
        int marker = page.toString().indexOf("।২") + 1;
        assertEquals(1, page.getSpans(marker, marker + 1, SuperscriptSpan.class).length);
        // The whole page carries exactly one StyleSpan, and the Arabic text carries a Calligraphy
        // typeface span at its first letter.
        assertEquals(1, page.getSpans(0, page.length(), StyleSpan.class).length);
        int arabic = page.toString().indexOf("بِسْمِ");
        assertEquals(1, page.getSpans(arabic, arabic + 1, CalligraphyTypefaceSpan.class).length);
        // Page 2 is the third chapter; the toolbar title follows the pager.
        Reader.swipeTo(viewer, 2);
        assertEquals("রমযান: অধ্যায় ৩", Reader.title(viewer));

        Host.leave(viewer);
        // Leaving stores position 2 under the "ramadan" preferences key. The default of -1 makes a
        // missing value fail the check.
        assertEquals(2, viewer.getSharedPreferences("ramadan", 0).getInt("WEB_POSITION_RAMADAN", -1));
        Host.back(home);
        Host.rowMenu(home, TYPE, 1);
        // Menu entry 1 reopens the stored page, so the next activity shows chapter 3.
        assertTrue(Host.pageText(Host.next(home)).getText().toString().contains("অধ্যায় ৩"));
    }

    @Test
    public void bookmarksAreKeptListedAndDeleted() throws Exception {
        Host.rowMenu(home, TYPE, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Host.snackbar(home));

        Activity viewer = chapterTwo();
        Dialog sheet = Host.pageSheet(viewer);
        // The bookmark state shows in the sheet's own label. After a tap the same sheet switches
        // label, and a newly opened sheet shows that label too, so the state is kept.
        Host.tap(sheet, R.id.bookmark_layout);
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", Host.text(sheet, R.id.bookmarkTextBn));
        sheet = Host.pageSheet(viewer);
        assertEquals("বুকমার্ক থেকে মুছে ফেলুন", Host.text(sheet, R.id.bookmarkTextBn));
        Host.tap(sheet, R.id.bookmark_layout);
        // The second tap removes the bookmark. The tap on the latest dialog then adds it again,
        // leaving chapter 2 bookmarked for the list below.
        assertEquals("বুকমার্কে যুক্ত করুন", Host.text(Host.pageSheet(viewer), R.id.bookmarkTextBn));
        Host.tap(ShadowDialog.getLatestDialog(), R.id.bookmark_layout);
        Host.back(home);

        Host.rowMenu(home, TYPE, 2);
        Activity bookmarks = Host.next(home);
        RecyclerView list = bookmarks.findViewById(R.id.recycler_common);
        assertEquals("বুকমার্ক", Reader.title(bookmarks));
        assertEquals("রমযান: অধ্যায় ২", Reader.rowTitle(list, 0));
        // The bookmark row opens the viewer with position 1, the second chapter.
        assertEquals(1, Host.open(bookmarks, list, 0).getIntent().getIntExtra("position", -1));

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        // Deletion goes through the negative button, after which the toast appears and the
        // bookmarks screen finishes.
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("বুকমার্ক মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());
        assertTrue(bookmarks.isFinishing());
        Host.rowMenu(home, TYPE, 2);
        assertEquals("বুকমার্ক ফোল্ডার খালি", Host.snackbar(home));
    }

    @Test
    public void pageIsCopiedSharedAndResized() throws Exception {
        Activity viewer = chapterTwo();
        Host.tap(Host.pageSheet(viewer), R.id.copy_layout);
        // Copy here opens a dialog fragment tagged "dialog" rather than filling the clipboard. The
        // idle gives it time to appear before the lookup.
        Host.idle(300);
        DialogFragment copy = (DialogFragment) ((AppCompatActivity) viewer).getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("রমযান: অধ্যায় ২", ((Toolbar) copy.requireView().findViewById(R.id.toolbar)).getTitle());
        assertTrue(((TextView) copy.requireView().findViewById(R.id.content_copy_text)).getText().toString()
                .startsWith("রমযানের সওগাত: অধ্যায় ২ এর নমুনা লেখা।২ রোযার কথা ২ এবং"));
        copy.dismiss();
        // The main looper is run after dismiss so the dialog is gone before the next sheet opens.
        ShadowLooper.idleMainLooper();

        Host.tap(Host.pageSheet(viewer), R.id.share_layout);
        // Shared text is the chapter title, a blank line, then the page text.
        assertTrue(Reader.shared(viewer).startsWith("রমযান: অধ্যায় ২\n\nরমযানের সওগাত: অধ্যায় ২ এর নমুনা লেখা।২ রোযার কথা ২ এবং"));

        Host.largestFont(viewer);
        // The largest font restarts the viewer. The new activity keeps chapter 2 and sizes its
        // text at 30sp, compared in pixels within 0.01.
        Activity restarted = Host.next(viewer);
        TextView text = Host.pageText(restarted);
        assertTrue(text.getText().toString().contains("অধ্যায় ২"));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, viewer.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
    }

    @Test
    public void searchFindsChaptersAndOpensTheHitThatLastReadReopens() throws Exception {
        Activity results = Host.search(home, 11, 0, "নামায");
        RecyclerView list = results.findViewById(R.id.recycler_search);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The search title reports two hits, and result row 1 is the fourth chapter.
        assertEquals("\u200e“নামায” পাও\u09df\u09be গেছে ২ বার", Reader.title(results).toString());
        assertEquals("রমযান: অধ্যায় ৪", Reader.rowTitle(list, 1));

        Activity viewer = Host.open(results, list, 1);
        Spanned page = (Spanned) Host.pageText(viewer).getText();
        assertTrue(page.toString().contains("অধ্যায় ৪"));
        assertEquals("রমযান: অধ্যায় ৪", Reader.title(viewer));
        int hit = page.toString().indexOf("নামায");
        assertEquals(1, page.getSpans(hit, hit + 1, BackgroundColorSpan.class).length);
        // The opened hit is marked with one background span, and the pager holds 2 pages, the hit
        // count in the title.
        assertEquals(2, Reader.pager(viewer).getAdapter().getItemCount());

        // Opening the hit makes it the last read, so after search is closed entry 1 reopens
        // chapter 4.
        Host.leave(viewer);
        Host.closeSearch(home);
        Host.rowMenu(home, TYPE, 1);
        assertTrue(Host.pageText(Host.next(home)).getText().toString().contains("অধ্যায় ৪"));
    }

    @Test
    public void rowMenuShowsBookInfoAndSendsFeedback() throws Exception {
        Host.rowMenu(home, TYPE, 0);
        Activity info = Host.next(home);
        assertEquals("বই পরিচিতি", Reader.title(info));
        // Entry 0 opens book info; the info text view must contain this book's sample text.
        assertTrue(((TextView) info.findViewById(R.id.bookInfoTv)).getText().toString().contains("বইয়ের পরিচিতি 21"));

        // Entry 3 starts a SENDTO mail whose subject holds the book's title.
        Host.rowMenu(home, TYPE, 3);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("রমযানের সওগাত"));
    }
}
