package com.elrevio.markazulquran.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.lastprophet.viewer.LastProphetViewer;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools a viewer offers (copy, font size) and the feedback mail of a home row. */
@RunWith(RobolectricTestRunner.class)
public class ViewerToolsTest {
    private static final int TARABI = 13, LAST_PROPHET = 18, LAST_READ = 1, FEEDBACK = 3;

    /** The viewer's current page, once its pages are loaded. */
    private static RecyclerView.ViewHolder page(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        for (int i = 0; i < 200 && pager.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    @Test
    public void copyActionShowsTheTextSelectableAndCopiesIt() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, TARABI, LAST_READ);
        FragmentActivity viewer = (FragmentActivity) Host.next(home);
        View pageView = page(viewer).itemView;
        String title = ((TextView) pageView.findViewById(R.id.viewer_title)).getText().toString();
        pageView.findViewById(R.id.viewer_content).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        DialogFragment copy = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(title, ((Toolbar) copy.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        TextView text = copy.requireView().findViewById(R.id.content_copy_text);
        assertTrue(text.getText().length() > 0);
        assertTrue(text.isTextSelectable());
        Selection.selectAll((Spannable) text.getText());
        text.onTextContextMenuItem(android.R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fontSizeIsSavedAndTheViewerReopensWithIt() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, LAST_PROPHET, LAST_READ);
        LastProphetViewer viewer = (LastProphetViewer) Host.next(home);
        page(viewer);
        shadowOf(viewer).clickMenuItem(R.id.fontSizeWeb);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.fontSizeSeekbar);
        // The user drags the slider to its right end (step 4) and lets go.
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() - slider.getPaddingRight(), y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Context context = RuntimeEnvironment.getApplication();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(context).getInt("mMySeekBarWeb", 2));
        assertEquals("\u0985\u09a8\u09c7\u0995 \u09ac\u09dc", // অনেক বড়
                PreferenceManager.getDefaultSharedPreferences(context).getString("textSizeName", null));
        assertTrue(viewer.isFinishing());
        Activity reopened = Host.next(viewer);
        TextView content = page(reopened).itemView.findViewById(R.id.viewer_content);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, context.getResources().getDisplayMetrics()),
                content.getTextSize(), 0.01);
    }

    @Test
    public void rowFeedbackWritesAMailNamingTheBook() throws Exception {
        Activity home = Host.home();
        Host.rowMenu(home, TARABI, FEEDBACK);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.contains(home.getString(R.string.tarabi)));
        assertTrue(subject, subject.contains("API " + android.os.Build.VERSION.SDK_INT));
    }
}
