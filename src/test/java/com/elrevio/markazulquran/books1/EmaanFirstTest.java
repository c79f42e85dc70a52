/*
 * Checks home row 19 in a fresh app. Tapping it shows only a snackbar, and item 0 of its ⋮ menu
 * opens the book info screen.
 */
package com.elrevio.markazulquran.books1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Book 19 (Emaan first) from the home list: its row says it awaits permission; ⋮ book info shows its row. */
@RunWith(RobolectricTestRunner.class)
public class EmaanFirstTest {

    @Test
    public void rowSaysItAwaitsPermissionAndMenuShowsBookInfo() throws Exception {
        // Host.home clears static state first, so no earlier test changes what the row does.
        Activity home = Host.home();
        Host.tapRow(home, 19);
        assertEquals("দু:খিত! অনুমতির অপেক্ষায় আছে। অনুগ্রহ করে অপেক্ষা করুন", Host.snackbar(home));

        Host.rowMenu(home, 19, 0);
        // Host.next waits for the activity the menu item started and starts it.
        AppCompatActivity info = (AppCompatActivity) Host.next(home);
        assertEquals("বই পরিচিতি", info.getSupportActionBar().getTitle());
        // Only the start of the info text is checked, so the rest of the text can change freely.
        assertTrue(((TextView) info.findViewById(R.id.bookInfoTv)).getText().toString().startsWith("বইয়ের পরিচিতি 28"));
    }
}
