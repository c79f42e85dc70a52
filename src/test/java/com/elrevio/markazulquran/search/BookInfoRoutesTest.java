/*
 * Robolectric tests of the screens FragmentsActivity hosts for a book's info, bookmark and writer
 * entries. The first test stores a text font, opens the info screen from the home list through
 * Host, and compares what it shows with the raw BookDao row 18: the row's <b> pair must become a
 * bold StyleSpan and its Arabic must get a ScaledTypefaceSpan in the stored font. The second test
 * starts FragmentsActivity once per table entry and checks which fragment class sits in
 * frag_container.
 */
package com.elrevio.markazulquran.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ScaledTypefaceSpan;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.utils.TypefaceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Book info and bookmark screens, hosted by FragmentsActivity. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoRoutesTest {

    /** Home row 13 ⋮ "বই পরিচিতি": book_info row 18, Arabic in the chosen font, <b> bold. */
    @Test
    public void bookInfoShowsTheRowWithArabicFontAndBold() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The font name is stored before the home screen opens so the info screen can read it.
        // Later the test loads the same file under fonts/ from TypefaceCache and expects that very
        // instance on the span.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("TEXT_FONT", "Amiri_Regular.ttf").commit();
        Activity home = Host.home();
        Host.rowMenu(home, 13, 0);
        AppCompatActivity info = (AppCompatActivity) Host.next(home);

        assertEquals("বই পরিচিতি", info.getSupportActionBar().getTitle().toString());
        String row = BookDao.getInstance(context).getBookContent(18);
        TextView text = info.findViewById(R.id.bookInfoTv);
        Spanned shown = (Spanned) text.getText();
        // Only the bold tags are stripped, so this holds only while every other character of the
        // row is shown unchanged; for example, a row "x <b>y</b>" must show as "x y".
        assertEquals(row.replace("<b>", "").replace("</b>", ""), shown.toString());

        // This is the text between the first <b> and the first </b>. If the row had no such pair,
        // indexOf would give -1 and substring would throw before any assertion. Only this first
        // pair is compared with the first StyleSpan.
        String bold = row.substring(row.indexOf("<b>") + 3, row.indexOf("</b>"));
        StyleSpan boldSpan = shown.getSpans(0, shown.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, boldSpan.getStyle());
        assertEquals(bold, shown.subSequence(shown.getSpanStart(boldSpan), shown.getSpanEnd(boldSpan)).toString());

        ScaledTypefaceSpan arabic = shown.getSpans(0, shown.length(), ScaledTypefaceSpan.class)[0];
        // \p{InArabic} is the Unicode Arabic block, and matches() must cover the whole span. So
        // the span may hold only Arabic-block characters, with no spaces or Latin letters, and
        // must hold at least one.
        assertTrue(shown.subSequence(shown.getSpanStart(arabic), shown.getSpanEnd(arabic)).toString().matches("\\p{InArabic}+"));
        Typeface amiri = TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf");
        // Another span of another scale made later (as the Tajweed page does) leaves this one's size alone.
        new ScaledTypefaceSpan(context, "", amiri, 4.0);
        // A fresh TextPaint shows just what updateDrawState sets. assertSame checks identity, so
        // the span must hold the cached Typeface object, not a second load of the same file.
        TextPaint paint = new TextPaint();
        arabic.updateDrawState(paint);
        assertSame(amiri, paint.getTypeface());
        assertEquals(19 * 3.2, paint.getTextSize(), 0.01);
    }

    /** Each (bookId, references) pair the home menus send opens the fragment written for it in FragmentsActivity. */
    @Test
    public void everyRouteOpensItsFragment() throws Exception {
        Host.home();
        // Each entry is {bookId, references extra, expected fragment class}. One bookId can lead
        // to different fragments by references: 2 gives IntroListFragment for book_info but
        // intro.BookmarkFragment for bookmark. Many classes share a simple name, so the full Class
        // is compared.
        Object[][] routes = {
                {2, "book_info", com.elrevio.markazulquran.intro.IntroListFragment.class},
                {7, "book_info", com.elrevio.markazulquran.dua.ui.BookInfoMunajatFragment.class},
                {8, "book_info", com.elrevio.markazulquran.masailofprayer.fragment.BookInfoFragment.class},
                {17, "book_info", com.elrevio.markazulquran.qasida.fragment.BookInfoDewanFragment.class},
                {18, "book_info", com.elrevio.markazulquran.books.lastprophet.fragment.BookInfoFragment.class},
                {2, "bookmark", com.elrevio.markazulquran.intro.BookmarkFragment.class},
                {3, "bookmark", com.elrevio.markazulquran.bookmarks.FavoriteListFragment.class},
                {4, "bookmark", com.elrevio.markazulquran.books.dua_in_quran.fragments.FavouriteDuaFragment.class},
                {7, "bookmark", com.elrevio.markazulquran.dua.ui.FavouriteDuaFragment.class},
                {8, "bookmark", com.elrevio.markazulquran.masailofprayer.fragment.BookmarkFragment.class},
                {9, "bookmark", com.elrevio.markazulquran.salat.ui.BookmarkFragment.class},
                {10, "bookmark", com.elrevio.markazulquran.bookmark.ui.BookmarkFragment.class},
                {11, "bookmark", com.elrevio.markazulquran.ui.fragment.BookmarksFragment.class},
                {12, "bookmark", com.elrevio.markazulquran.fragment.BookmarkFragment.class},
                {13, "bookmark", com.elrevio.markazulquran.tarabi.ui.BookmarkFragment.class},
                {14, "bookmark", com.elrevio.markazulquran.library.mazhab.ui.BookmarkFragment.class},
                {15, "bookmark", com.elrevio.markazulquran.taklid.ui.BookmarkFragment.class},
                {16, "bookmark", com.elrevio.markazulquran.ui2.BookmarkFragment.class},
                {18, "bookmark", com.elrevio.markazulquran.books.lastprophet.fragment.BookmarkFragment.class},
                {8, "writer_info", com.elrevio.markazulquran.home.BookInfoFragment.class},
        };
        for (Object[] route : routes) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentsActivity.class)
                    .putExtra("bookId", (int) route[0]).putExtra("references", (String) route[1]);
            if ("writer_info".equals(route[1])) intent.putExtra("contentId", 13).putExtra("title", "লেখক");
            AppCompatActivity host = (AppCompatActivity) Host.start(intent);
            Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.frag_container);
            // The message names the route, such as "8 bookmark", so a failure shows which entry
            // went wrong. If the container held no fragment, getClass would throw a
            // NullPointerException instead of failing the assertion.
            assertEquals(route[0] + " " + route[1], route[2], shown.getClass());
        }
    }
}
