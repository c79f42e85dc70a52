package com.elrevio.markazulquran.books3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmarks.SubjectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Book 3, the subject-wise Quran, from the home list. */
@RunWith(RobolectricTestRunner.class)
public class SubjectQuranTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void rowTapInstallsTheDatabaseThenListsTheSubjects() throws Exception {
        Activity home = Host.home();
        Host.tapRow(home, 3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        waitUntil(() -> container(home) instanceof SubjectListFragment);
        assertEquals(2, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getInt("sQuranDbVersion", 0));
        assertEquals(app.getString(R.string.subject_quran), ((AppCompatActivity) home).getSupportActionBar().getTitle());
        List<String> texts = texts(list(container(home).getView(), R.id.recycler_common));
        assertTrue(texts.toString(), texts.contains("ঈমান"));
        assertTrue(texts.contains("উলুমুল কুরআন"));
    }

    private static Fragment container(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The list with this id under root, laid out so that its rows exist. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** Every text shown under the view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
