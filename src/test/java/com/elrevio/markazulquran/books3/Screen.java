package com.elrevio.markazulquran.books3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaListAdapter;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The user's taps and looks shared by the tests of books 3 and 4. */
final class Screen {
    private Screen() {
    }

    /**
     * What a new process of the app starts with, for the state that outlives a test in the shared test JVM: no
     * search under way, no player, and FileProvider's roots read anew (it caches them per authority, and each test
     * has its own data folders).
     */
    static void freshProcess() throws Exception {
        SearchOptionsDialog.searchQuery = null;
        DuaAdapter.ayahPlayer = null;
        DuaListAdapter.mediaPlayer = null;
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper, time passing, until the condition holds (background tasks post to it). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The list with this id under root, laid out so that its rows exist. */
    static RecyclerView list(View root, int id) {
        return layOut(root.findViewById(id), 10000);
    }

    /** Lays the list out this many pixels high (a short one shows only the rows at its scroll place). */
    static RecyclerView layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
        return list;
    }

    /** The row at this position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row that shows this text. */
    static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Every text shown in the activity's window (snackbars included). */
    static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps this button of the dialog on top (its listener runs from the main looper). */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The card's ⋮, then the items tapped in turn on the sheets that open. */
    static void sheet(View card, int... items) {
        card.findViewById(R.id.overflowMenu).performClick();
        for (int item : items) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ShadowDialog.getLatestDialog().findViewById(item).performClick();
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Home toolbar search -> the book at this place in the list, the radio, the query -> the result screen. */
    static AppCompatActivity search(Activity home, int book, int radio, String query) throws Exception {
        ShadowLooper.idleMainLooper();
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AutoCompleteTextView books = sheet.findViewById(R.id.autoCompleteTextView);
        books.getOnItemClickListener().onItemClick(null, books, book, book);
        ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.searchEditText)).setText(query);
        sheet.findViewById(R.id.searchButton).performClick();
        return (AppCompatActivity) Host.next(home);
    }
}
