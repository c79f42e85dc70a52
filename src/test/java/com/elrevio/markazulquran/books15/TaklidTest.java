package com.elrevio.markazulquran.books15;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.taklid.ui.TaklidListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Book 15 (madhhab and taqlid) from the home list. */
@RunWith(RobolectricTestRunner.class)
public class TaklidTest {

    private static final int TYPE = 15;

    @Test
    public void rowOpensTheChapterList() throws Exception {
        Activity home = Host.home();
        Host.tapRow(home, TYPE);

        assertTrue(Reader.shown(home) instanceof TaklidListFragment);
        assertEquals(home.getString(R.string.taklid), ((androidx.appcompat.app.AppCompatActivity) home).getSupportActionBar().getTitle());
        RecyclerView list = home.findViewById(R.id.recycler_common);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("তাকলীদ: অধ্যায় ২", Reader.rowTitle(list, 1));
    }

    @Test
    public void chapterOpensTheViewer() throws Exception {
        Activity home = Host.home();
        Host.tapRow(home, TYPE);
        RecyclerView list = home.findViewById(R.id.recycler_common);
        Reader.row(list, 1).performClick();
        Activity viewer = Host.next(home);

        android.widget.TextView text = Reader.page(viewer).findViewById(R.id.viewer_content);
        assertTrue(text.getText().toString(), text.getText().toString().contains("অধ্যায় ২"));
        Reader.swipeTo(viewer, 2);
        assertEquals("তাকলীদ: অধ্যায় ৩", ((androidx.appcompat.app.AppCompatActivity) viewer).getSupportActionBar().getTitle());
    }
}
