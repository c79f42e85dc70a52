package com.elrevio.markazulquran.books6;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.data2.BookDao;
import com.elrevio.markazulquran.data2.DatabaseHelper;
import com.elrevio.markazulquran.database5.FavouriteDuaHelper;
import com.elrevio.markazulquran.database5.ProphetDuaRepository;
import com.elrevio.markazulquran.dua.data.DuaReader;
import com.elrevio.markazulquran.dua.data.FavouriteDuaDbHelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** What the tests of books 6 and 7 share: a fresh start, and reading the screen. */
final class Steps {
    private Steps() {
    }

    /**
     * Each test starts the app as a new process would: Robolectric gives each test a new application and data
     * folder but keeps the classes loaded, so the databases' singletons (holding the last test's context) are
     * dropped, and so are the FileProvider's roots (the last test's folders).
     */
    static void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, BookDao.class, ProphetDuaRepository.class,
                FavouriteDuaHelper.class, DuaReader.class, FavouriteDuaDbHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The row at this position of a list, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The card on screen in a dua viewer. */
    static View card(Activity viewer) {
        return card((ViewPager2) viewer.findViewById(R.id.dua_viewer_pager));
    }

    /** The card on screen in a pager of dua cards. */
    static View card(ViewPager2 pager) {
        return row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether some text view under this view (e.g. a snackbar's) shows exactly this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
