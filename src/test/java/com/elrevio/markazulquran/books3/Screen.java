package com.elrevio.markazulquran.books3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The user's taps and looks shared by the tests of books 3 and 4. */
final class Screen {
    private Screen() {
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

    /** The next intent the app started, past the system's permission request that the home screen may make. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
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
}
