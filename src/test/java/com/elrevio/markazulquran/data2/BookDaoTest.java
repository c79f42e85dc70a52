/*
 * Reinstalls the bundled markaz database under Robolectric, then checks that BookDao returns the
 * info text for row 29 and an empty string for an id that has no row.
 */
package com.elrevio.markazulquran.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDaoTest {

    @Test
    public void installedMarkazGivesTheBookInfoRow() {
        Context context = RuntimeEnvironment.getApplication();
        // As SplashActivity does it: drop the old file, then copy the bundled one from the assets.
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        // Deleting the file before prepareDatabase forces a fresh copy from the assets, so the
        // test never reads a file left behind by an earlier test.
        DatabaseHelper.deleteDatabase(context);
        helper.prepareDatabase();

        assertTrue(BookDao.getInstance(context).getBookContent(29).contains("পরিচিতি 29"));
        assertEquals("", BookDao.getInstance(context).getBookContent(999));
    }
}
