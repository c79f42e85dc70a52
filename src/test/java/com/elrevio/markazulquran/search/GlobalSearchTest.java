/*
 * Robolectric tests that drive the home screen's search sheet as a user would and check either the
 * results screen or the refusal messages. openSheet must run first in each test, because it sets
 * the home and sheet fields that pickBook, search and results use. pickBook chooses a book by its
 * position in the sheet's dropdown, search types the query and taps the button, and results waits
 * for the counted title. Each step idles the main looper so that work posted by a click has run
 * before the next step.
 */
package com.elrevio.markazulquran.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home toolbar's search icon -> the search sheet -> SearchResultActivity with the book's search fragment. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {
    /**
     * These are positions in the sheet's book dropdown, as pickBook takes them.
     */
    private static final int TARABI = 8, MASAIL = 3, DUA_IN_QURAN = 2;

    private Activity home;
    private Dialog sheet;

    private void openSheet() throws Exception {
        home = Host.home();
        home.findViewById(R.id.action_search).performClick();
        // Robolectric runs tasks posted to the main looper only when it is idled, so the sheet
        // dialog exists only after this call.
        ShadowLooper.idleMainLooper();
        sheet = ShadowDialog.getLatestDialog();
    }

    /** Taps the book field's dropdown icon and the book at this position. */
    private void pickBook(int position) {
        sheet.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowLooper.idleMainLooper();
        ListView books = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list is measured 720 wide and up to 2000 high, then laid out so that it
        // creates its row views; without layout, getChildAt gives null. A position whose row does
        // not fit in that height would also give null.
        books.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        books.layout(0, 0, 720, books.getMeasuredHeight());
        books.performItemClick(books.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private void search(String query) {
        ((EditText) sheet.findViewById(R.id.searchEditText)).setText(query);
        sheet.findViewById(R.id.searchButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The results screen once its search has finished (the fragment's task, then its delay). */
    private AppCompatActivity results() throws Exception {
        AppCompatActivity results = (AppCompatActivity) Host.next(home);
        // The condition matches the closing word that title() puts after the count, so the wait
        // also ends when the count is zero.
        Host.waitFor(() -> Host.title(results).contains("বার"));
        return results;
    }

    /**
     * count is passed already in Bangla digits, for example "০" for zero, and the query sits
     * between the curly quotes.
     */
    private static String title(String query, String count) {
        return "\u200e“" + query + "” \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + count + " বার";
    }

    @Test
    public void searchShowsTheHitsHighlightedAndCounted() throws Exception {
        openSheet();
        pickBook(TARABI);
        search("তারাবী");
        AppCompatActivity results = results();

        RecyclerView list = results.findViewById(R.id.recycler_search);
        int hits = list.getAdapter().getItemCount();
        assertTrue(hits > 0);
        // The count in the title must equal the number of rows in the list, after
        // AppUtils.toBanglaNumerals.
        assertEquals(title("তারাবী", com.elrevio.markazulquran.utils.AppUtils.toBanglaNumerals(String.valueOf(hits))),
                results.getSupportActionBar().getTitle().toString());
        Spanned row = (Spanned) ((TextView) Host.row(list, 0).findViewById(R.id.chapterName)).getText();
        // The first highlight span must cover exactly the query, so a highlight one character too
        // wide or too short fails.
        BackgroundColorSpan mark = row.getSpans(0, row.length(), BackgroundColorSpan.class)[0];
        assertEquals("তারাবী", row.subSequence(row.getSpanStart(mark), row.getSpanEnd(mark)).toString());
    }

    @Test
    public void searchWithoutBookOrQueryIsRefused() throws Exception {
        openSheet();
        search("নামায");
        assertEquals("কোন বইয়ে খুঁজতে চান সেটি সিলেক্ট করুন", ShadowToast.getTextOfLatestToast());

        pickBook(TARABI);
        // A query of only spaces must count as empty, so both a toast and an error on the input
        // layout are expected.
        search("   ");
        assertEquals("কিছুই লিখা হয়নি", ShadowToast.getTextOfLatestToast());
        assertEquals("কিছুই লিখা হয়নি", ((TextInputLayout) sheet.findViewById(R.id.editTextLayout)).getError().toString());
        // Only the home's storage prompt was started, no results screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        // This passes when nothing was started or when the next started intent has no component.
        // An explicit intent for the results screen would carry a component and fail.
        assertNull(started == null ? null : started.getComponent());
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyMessage() throws Exception {
        openSheet();
        pickBook(MASAIL);
        // The query must find nothing in the book at position MASAIL, so the title count is "০"
        // and the empty message shows.
        search("কখগঘ");
        AppCompatActivity results = results();

        assertEquals(title("কখগঘ", "০"), results.getSupportActionBar().getTitle().toString());
        TextView empty = results.findViewById(R.id.tv_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("\u09ac\u09bf\u09b7\u09df\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", // বিষয়ে কিছুই পাওয়া যায়নি
                empty.getText().toString());
    }

    /** Picking a book again brings back its search type, also when its option is still the checked one. */
    @Test
    public void searchTypeFollowsTheBookPickedAgain() throws Exception {
        openSheet();
        pickBook(DUA_IN_QURAN);
        pickBook(TARABI);
        pickBook(DUA_IN_QURAN);
        search("রব");
        // There is no results() wait here, because the extras of the intent the search started
        // already carry the book and search type the sheet chose.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("duaInQuran", started.getStringExtra("which_book"));
        assertEquals("arabic", started.getStringExtra("search_type"));
    }
}
