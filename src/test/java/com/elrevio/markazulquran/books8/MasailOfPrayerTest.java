package com.elrevio.markazulquran.books8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.masailofprayer.fragment.ChapterListFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MasailOfPrayerTest {

    private Activity home;

    @Before
    public void startHome() throws Exception {
        SearchOptionsDialog.searchQuery = null;
        home = Host.home();
    }

    @Test
    public void rowShowsGroupsOneOpenAtATimeAndChildOpensViewer() throws Exception {
        Host.tapRow(home, 8);
        Fragment shown = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof ChapterListFragment);
        RecyclerView list = shown.getView().findViewById(R.id.recycler_common);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals("ইকামতের বাক্যগুলো দু'বার করে বলা সুন্নত", text(list, 3, R.id.group_textVew));

        tap(list, 3);
        assertEquals("ইকামত: অনুচ্ছেদ ১", text(list, 4, R.id.chapterName));
        tap(list, 7);
        assertEquals(20 + 9, list.getAdapter().getItemCount());
        assertEquals("নামাযে হাত বাঁধা: অনুচ্ছেদ ১", text(list, 5, R.id.chapterName));

        tap(list, 5);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(MasailViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(17, viewer.getIntExtra("position", -1));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(Duration.ofMillis(20));
            if (done.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }
}
