/*
 * Drives book 17 on the home list under Robolectric, where the row opens an index of cards instead
 * of a chapter viewer. Each test starts from a new home activity. list() always looks up the list
 * the home shows at that moment, so after a card opens, the same helpers read the new screen.
 * Cards open either an info page or a qasida's verse list, whose notes are shown or hidden by the
 * toolbar's notes button. The last test checks the row menu, which for this book has book info at
 * item 0 and feedback at item 1.
 */
package com.elrevio.markazulquran.books15;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.library.dewan.ui.QasidaFragment;
import com.elrevio.markazulquran.qasida.fragment.InfoViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book 17 (the diwan of qasidas), each job started from the home list. */
@RunWith(RobolectricTestRunner.class)
public class DewanTest {

    /**
     * The home-list row type of this book, used for both tapping the row and its menu.
     */
    private static final int TYPE = 17;
    private Activity home;

    @Before
    public void startTheApp() throws Exception {
        home = Host.home();
    }

    /** The list the home shows now. */
    private RecyclerView list() {
        // Looked up in the home activity on every call, so it returns whichever screen's
        // recycler_common is showing.
        return home.findViewById(R.id.recycler_common);
    }

    /**
     * Any text view in the row at this position; the two-argument overload below reads the row's
     * chapterName.
     */
    private TextView text(RecyclerView list, int position, int id) {
        return Host.row(list, position).findViewById(id);
    }

    /** Taps a card of the index. */
    private void openCard(int position) {
        // Each tap replaces the shown screen; Host.back returns to the index before another card
        // is opened.
        Host.tap(Host.row(list(), position));
    }

    /** Taps the toolbar's notes button. */
    private void toggleNotes() {
        Host.tap(home.findViewById(R.id.menu_hashia));
    }

    @Test
    public void rowShowsTheIndexWhoseCardsOpenInfoPagesAndQasidas() throws Exception {
        Host.tapRow(home, TYPE);
        assertTrue(Host.shown(home) instanceof QasidaFragment);
        assertEquals("দেওয়ানুল আজিজ", Reader.title(home));
        RecyclerView index = list();
        // The index has five cards. Card 0 is an introduction without a subtitle; card 2 is a
        // qasida, with its Arabic first line as the name and a visible subtitle.
        assertEquals(5, index.getAdapter().getItemCount());
        assertEquals("ভূমিকা", text(index, 0).getText().toString());
        assertEquals(View.GONE, text(index, 0, R.id.subText).getVisibility());
        assertEquals("الحمد لله رب العالمين", text(index, 2, R.id.chapterName).getText().toString());
        assertEquals("প্রথম কাসিদা", text(index, 2, R.id.subText).getText().toString());
        assertEquals(View.VISIBLE, text(index, 2, R.id.subText).getVisibility());

        // Card 1 opens an InfoViewFragment. Its text is filled in later, so the test waits for it
        // to be non-empty before reading it.
        openCard(1);
        assertTrue(Host.shown(home) instanceof InfoViewFragment);
        assertEquals("কবি পরিচিতি", Reader.title(home));
        TextView info = home.findViewById(R.id.container_infoView);
        Host.waitFor(() -> info.getText().length() > 0);
        assertTrue(info.getText().toString().startsWith("কবি পরিচিতি\nকবির জীবন"));

        Host.back(home);
        // Card 3 opens the second qasida, whose first verse shows its note.
        openCard(3);
        assertEquals("দ্বিতীয় কাসিদা", Reader.title(home));
        assertEquals("হাশিয়া: কাসিদা ২, পংক্তি ১ এর সংক্ষিপ্ত ব্যাখ্যা।", text(home.findViewById(R.id.recyclerView), 0, R.id.qasidaHashiaTv).getText().toString());
    }

    private TextView text(RecyclerView list, int position) {
        return text(list, position, R.id.chapterName);
    }

    @Test
    public void qasidaShowsItsVersesAndTheNotesToggleIsKept() throws Exception {
        Host.tapRow(home, TYPE);
        openCard(2);
        RecyclerView verses = home.findViewById(R.id.recyclerView);
        // The first qasida has three verses, numbered in Arabic-Indic digits. Each verse's two
        // lines are joined by a newline.
        assertEquals(3, verses.getAdapter().getItemCount());
        assertEquals("١", text(verses, 0, R.id.qasidaNoTv).getText().toString());
        assertEquals("٣", text(verses, 2, R.id.qasidaNoTv).getText().toString());
        TextView sher = text(verses, 0, R.id.qasidaTV);
        assertEquals("الحمد لله الذي هدانا\nوما كنا لنهتدي لولا هداه", sher.getText().toString());
        // Verse text is 27 sp, converted to pixels with the display metrics so it matches
        // getTextSize.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27, home.getResources().getDisplayMetrics()), sher.getTextSize(), 0.01);
        // Only the first verse has a note, so the second verse's note view stays gone.
        assertEquals(View.VISIBLE, text(verses, 0, R.id.qasidaHashiaTv).getVisibility());
        assertEquals(View.GONE, text(verses, 1, R.id.qasidaHashiaTv).getVisibility());

        // The toggle hides the notes. The hidden state is still in force when the qasida is
        // reopened, on a new list, and a second toggle shows the notes again.
        toggleNotes();
        assertEquals(View.GONE, text(verses, 0, R.id.qasidaHashiaTv).getVisibility());
        Host.back(home);
        openCard(2);
        RecyclerView again = home.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, text(again, 0, R.id.qasidaHashiaTv).getVisibility());
        toggleNotes();
        assertEquals(View.VISIBLE, text(again, 0, R.id.qasidaHashiaTv).getVisibility());
    }

    @Test
    public void rowMenuShowsBookInfoAndSendsFeedback() throws Exception {
        Host.rowMenu(home, TYPE, 0);
        Activity info = Host.next(home);
        // Book info must show the book's info string resource somewhere in the info activity's
        // views.
        assertEquals("বই পরিচিতি", Reader.title(info));
        assertTrue(Host.showsText(info.getWindow().getDecorView(), info.getString(R.string.dewan_book_info_text)));

        // In this book's row menu, feedback is item 1; its ACTION_SENDTO intent is read from the
        // home activity and its subject names the book.
        Host.rowMenu(home, TYPE, 1);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("দেওয়ানুল আজিজ"));
    }
}
