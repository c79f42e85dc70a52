/*
 * Robolectric tests that drive the munajat book from the home activity, checking tabs, titles,
 * started intents, dialogs and toasts. openBook stores the home activity and the book fragment in
 * fields. tab, tap and openFirstManzil read those fields, so openBook (or the same steps written
 * inline) must run first. tab switches the ViewPager and finds the page fragment by its pager tag,
 * tap clicks a row and captures the intent it started, and viewer builds a MunajatViewer from that
 * intent. Several tests close a viewer and go back home, then check what a row-menu entry reopens,
 * so what one screen records is read by another in the same test.
 */
package com.elrevio.markazulquran.books6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elrevio.markazulquran.books6.Steps.card;
import static com.elrevio.markazulquran.Host.row;
import static com.elrevio.markazulquran.Host.showsText;
import static com.elrevio.markazulquran.Host.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.munajat.viewer.MunajatViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.dua.ui.BookInfoMunajatFragment;
import com.elrevio.markazulquran.dua.ui.InfoViewFragment;
import com.elrevio.markazulquran.dua.ui.MunajatFragment;
import com.elrevio.markazulquran.dua.ui.ShareMunajatDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Book 7 (munajat and masnun duas), each job started from the home list. */
@RunWith(RobolectricTestRunner.class)
public class MunajatTest {

    /**
     * The Robolectric application, used for default shared preferences, permission grants and
     * display metrics.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openBook or by a test itself; tab, tap and openFirstManzil dereference it, so it must
     * be set before they run.
     */
    private AppCompatActivity home;
    /**
     * The book fragment shown after tapping home row 7; tab reads its view and child fragment
     * manager.
     */
    private MunajatFragment book;

    /** Home -> the book's row, past the welcome dialog. */
    private void openBook() throws Exception {
        home = (AppCompatActivity) Host.home();
        Host.tapRow(home, 7);
        book = (MunajatFragment) Host.shown(home);
        // The null check lets this step run whether or not a dialog is showing after the book
        // opens.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
    }

    /** Selects a tab (0 munajat, 1 masnun duas) and returns its list. */
    private RecyclerView tab(int index, int listId) {
        ((ViewPager) book.getView().findViewById(R.id.container_munajat)).setCurrentItem(index);
        // Idling the main looper lets the pager attach the newly selected page before its fragment
        // is looked up.
        ShadowLooper.idleMainLooper();
        // "android:switcher:<pager id>:<position>" is the tag androidx FragmentPagerAdapter gives
        // each page, so index 1 finds the masnun page; a pager with another adapter would give
        // null here.
        Fragment page = book.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.container_munajat + ":" + index);
        return page.getView().findViewById(listId);
    }

    /** Taps a row and returns the intent it started. */
    private Intent tap(RecyclerView list, int position) {
        // Clearing first means getNextStartedActivity returns what this click started, not an
        // intent left from earlier; if the click starts nothing, the result is null.
        shadowOf(home).clearNextStartedActivities();
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the viewer an intent names, keeping its lifecycle in the test's hands. */
    private static ActivityController<MunajatViewer> viewer(Intent intent) {
        // Fails before building anything if the row started a different activity.
        assertEquals(MunajatViewer.class.getName(), intent.getComponent().getClassName());
        // setup runs the viewer through create, start and resume. Returning the controller lets a
        // test later call pause, stop and destroy so the viewer's exit callbacks run.
        ActivityController<MunajatViewer> viewer = Robolectric.buildActivity(MunajatViewer.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    /** Opens the first manzil (Saturday) from the munajat list. */
    private ActivityController<MunajatViewer> openFirstManzil() {
        // Later assertions expect this row to carry manzil_id 0 and to show the Saturday cards.
        return viewer(tap(tab(0, R.id.recycler_common), 5));
    }

    @Test
    public void rowOpensTwoTabsAndTheWelcomeOnlyOnce() throws Exception {
        // The book is opened inline instead of through openBook, so the welcome dialog is still
        // showing and can be checked.
        home = (AppCompatActivity) Host.home();
        Host.tapRow(home, 7);
        book = (MunajatFragment) Host.shown(home);

        TabLayout tabs = book.getView().findViewById(R.id.tabs_munajat);
        assertEquals(2, tabs.getTabCount());
        assertEquals("মাসনূন দু‘আ", tabs.getTabAt(1).getText().toString());
        assertEquals(home.getString(R.string.munajat), home.getSupportActionBar().getTitle());
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertTrue(text(welcome.getWindow().getDecorView(), R.id.animated_textView).contains(home.getString(R.string.talk_publisher_short)));
        // The negative button closes the welcome dialog.
        welcome.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Host.back(home);
        Host.tapRow(home, 7);
        // getShownDialogs keeps every dialog shown during the test, so a second welcome on
        // reopening would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void munajatRowsOpenTheIntroPagesAndTheManzils() throws Exception {
        openBook();
        RecyclerView list = tab(0, R.id.recycler_common);
        // Row 2 opens an intro fragment in the same activity rather than starting a new activity.
        row(list, 2).performClick();
        Host.idle(100);
        InfoViewFragment intro = (InfoViewFragment) Host.shown(home);
        ViewPager2 pages = intro.getView().findViewById(R.id.container_infoView);
        assertEquals(5, pages.getAdapter().getItemCount());
        // The pager starts on item 2, the same index as the tapped row.
        assertEquals(2, pages.getCurrentItem());
        // Paging without smooth scrolling takes effect at once; the title assertion then expects
        // the action bar to follow the selected page.
        pages.setCurrentItem(3, false);
        Host.idle(100);
        assertEquals("পরিচিতি 11", home.getSupportActionBar().getTitle());

        Host.back(home);
        // Row 9 starts the viewer with manzil_id 4 and a TITLE extra, and the viewer opens on that
        // manzil's first dua.
        Intent manzil = tap(tab(0, R.id.recycler_common), 9);
        assertEquals(4, manzil.getIntExtra("manzil_id", -1));
        assertEquals("পঞ্চম মনযিল : বুধবার", manzil.getStringExtra("TITLE"));
        assertEquals("বুধবার: দু‘আ ১", text(card(viewer(manzil).get()), R.id.titleText_VP));
    }

    @Test
    public void masnunDuasAreSearchedAndOpenAtTheirPlace() throws Exception {
        openBook();
        // The masnun tab's list uses a different view id than the munajat tab.
        RecyclerView list = tab(1, R.id.recycler_common_fast);
        assertEquals(5, list.getAdapter().getItemCount());

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("ঘুম", false);
        // setQuery with submit set to false still fires the text listener, so the list narrows
        // from 5 rows to 1 without a submit.
        assertEquals(1, list.getAdapter().getItemCount());

        Intent intent = tap(list, 0);
        // The filtered row still carries its place in the full data, manzil_id 8 and position 4,
        // so the viewer opens on that dua.
        assertEquals(8, intent.getIntExtra("manzil_id", -1));
        assertEquals(4, intent.getIntExtra("position", -1));
        MunajatViewer viewer = viewer(intent).get();
        assertEquals(home.getString(R.string.masnun_dua), viewer.getTitle());
        assertEquals("ঘুমানোর সময়", text(card(viewer), R.id.titleText_VP));
    }

    @Test
    public void viewerSwipesShowsTheArabicSizeAndLastReadReopensIt() throws Exception {
        // Written before the book opens, so the viewer reads 31 when it binds its cards. The
        // expected size is 31 sp converted to pixels with this device's metrics, within 0.01.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("mMySeekBarArabic", 31).apply();
        openBook();
        ActivityController<MunajatViewer> viewer = openFirstManzil();
        ViewPager2 pager = viewer.get().findViewById(R.id.dua_viewer_pager);
        // Without smooth scrolling the page changes at once, so card() reads page 1 straight away.
        pager.setCurrentItem(1, false);
        assertEquals("শনিবার: দু‘আ ২", text(card(viewer.get()), R.id.titleText_VP));
        TextView arabic = card(viewer.get()).findViewById(R.id.arabic_VP);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 31, app.getResources().getDisplayMetrics()),
                arabic.getTextSize(), 0.01);
        // Back to the first dua of the first manzil before leaving.
        pager.setCurrentItem(0, false);
        // The last-read assertions below expect manzil 0, position 0 to be stored by the time the
        // viewer is destroyed.
        viewer.pause().stop().destroy();

        Host.back(home);
        shadowOf(home).clearNextStartedActivities();
        // Entry 2 of row 7's menu reopens the last-read place.
        Host.rowMenu(home, 7, 2);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(0, again.getIntExtra("manzil_id", -1));
        assertEquals(0, again.getIntExtra("position", -1));
        assertEquals("শনিবার: দু‘আ ১", text(card(viewer(again).get()), R.id.titleText_VP));
    }

    @Test
    public void heartAddsAFavouriteThatTheRowMenuListsAndDeleteAllClears() throws Exception {
        openBook();
        ActivityController<MunajatViewer> viewer = openFirstManzil();
        // The heart on the card on screen adds the Saturday first dua to favourites.
        card(viewer.get()).findViewById(R.id.favourite).performClick();
        viewer.pause().stop().destroy();

        Host.back(home);
        shadowOf(home).clearNextStartedActivities();
        // Entry 1 of the row menu starts FragmentsActivity with the favourites pager.
        Host.rowMenu(home, 7, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        FragmentsActivity favourites = (FragmentsActivity) Host.start(intent);
        assertEquals(home.getString(R.string.qurancin_dua_fav), favourites.getSupportActionBar().getTitle());
        assertEquals("শনিবার: দু‘আ ১", text(card((ViewPager2) favourites.findViewById(R.id.munajat_fav_vapager)), R.id.titleText_VP));

        shadowOf(favourites).clickMenuItem(R.id.menu_delete_all);
        // Confirming the delete-all dialog with its positive button clears the list and shows a
        // toast.
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("সব দু‘আ মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());

        Host.rowMenu(home, 7, 1);
        // With no favourites left, the same entry shows an empty message in the home window and no
        // favourites screen is checked.
        assertTrue(showsText(home.getWindow().getDecorView(), "পছন্দের তালিকায় কোন দু‘আ নেই"));
    }

    @Test
    public void cardMenuSharesTheDuaAsAnImage() throws Exception {
        // Granted before the book opens, so the share step runs with the storage permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openBook();
        MunajatViewer viewer = openFirstManzil().get();

        card(viewer).findViewById(R.id.overflowMenu).performClick();
        ShadowLooper.idleMainLooper();

        // The share dialog is a fragment added under the tag "dialog".
        ShareMunajatDialog dialog = (ShareMunajatDialog) viewer.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("শনিবার: দু‘আ ১", text(dialog.getView(), R.id.shareTitleTV));
        assertEquals("নমুনা সূত্র ১", text(dialog.getView(), R.id.shareReferenceTV));
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.shareFootnoteTV).getVisibility());

        dialog.getView().findViewById(R.id.shareImageButton).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM holds
        // the image content URI, whose authority is checked against the app's provider.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elrevio.markazulquran.provider", image.getAuthority());
    }

    @Test
    public void rowMenuOpensTheBookInfoAndTheFeedbackMail() throws Exception {
        // Only row-menu entries are used, so no book fragment is opened.
        home = (AppCompatActivity) Host.home();
        shadowOf(home).clearNextStartedActivities();
        Host.rowMenu(home, 7, 0);
        FragmentsActivity info = (FragmentsActivity) Host.start(shadowOf(home).getNextStartedActivity());
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof BookInfoMunajatFragment);
        assertEquals(home.getString(R.string.book_info_munajt), info.getSupportActionBar().getTitle());

        // Entry 3 builds a mail intent whose subject includes the book name.
        Host.rowMenu(home, 7, 3);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(home.getString(R.string.munajat)));
    }

}
