/*
 * Robolectric tests of what a book viewer and a home row menu offer, each opened from the home
 * screen through Host.rowMenu with a row and a menu entry taken from the constants. The copy test
 * expects the page title on the copy dialog. The font test expects the saved step to set the
 * reopened viewer's text size. The feedback test inspects the mail intent that the home screen
 * starts.
 */
package com.elrevio.markazulquran.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.lastprophet.viewer.LastProphetViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools a viewer offers (copy, font size) and the feedback mail of a home row. */
@RunWith(RobolectricTestRunner.class)
public class ViewerToolsTest {
    private static final int TARABI = 13, LAST_PROPHET = 18, LAST_READ = 1, FEEDBACK = 3;

    @Test
    public void copyActionShowsTheTextSelectableAndCopiesIt() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, TARABI, LAST_READ);
        FragmentActivity viewer = (FragmentActivity) Host.next(home);
        // The title is read before the copy sheet opens, so that it can be compared with the copy
        // dialog's toolbar title.
        String title = Host.text(Host.page(viewer), R.id.viewer_title);
        Host.pageSheet(viewer).findViewById(R.id.copy_layout).performClick();
        Host.idle(250);

        DialogFragment copy = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(title, ((Toolbar) copy.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        TextView text = copy.requireView().findViewById(R.id.content_copy_text);
        assertTrue(text.getText().length() > 0);
        assertTrue(text.isTextSelectable());
        // Selecting all and then invoking the framework's copy menu action follows the path a
        // user's copy takes; the clipboard must then hold the whole text.
        Selection.selectAll((Spannable) text.getText());
        text.onTextContextMenuItem(android.R.id.copy);
        assertEquals(text.getText().toString(), Host.clipboard());
    }

    @Test
    public void fontSizeIsSavedAndTheViewerReopensWithIt() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, LAST_PROPHET, LAST_READ);
        LastProphetViewer viewer = (LastProphetViewer) Host.next(home);
        Host.page(viewer);
        // The user slides the font size to its right end (step 4) and taps OK.
        Host.largestFont(viewer);

        Context context = RuntimeEnvironment.getApplication();
        // The default 2 is returned when nothing was saved, so only a stored 4 passes.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(context).getInt("mMySeekBarWeb", 2));
        assertEquals("\u0985\u09a8\u09c7\u0995 \u09ac\u09dc", // অনেক বড়
                PreferenceManager.getDefaultSharedPreferences(context).getString("textSizeName", null));
        assertTrue(viewer.isFinishing());
        // The old viewer must be finishing, and the page of the activity it started must use the
        // new size.
        Activity reopened = Host.next(viewer);
        TextView content = Host.pageText(reopened);
        // Step 4 must give 30 sp. It is converted with the display metrics because getTextSize
        // reports pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, context.getResources().getDisplayMetrics()),
                content.getTextSize(), 0.01);
    }

    @Test
    public void rowFeedbackWritesAMailNamingTheBook() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, TARABI, FEEDBACK);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto: URI has no address. The subject must name the book by its string resource
        // and include the API level of the running SDK.
        assertEquals("mailto:", mail.getDataString());
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.contains(home.getString(R.string.tarabi)));
        assertTrue(subject, subject.contains("API " + android.os.Build.VERSION.SDK_INT));
    }
}
