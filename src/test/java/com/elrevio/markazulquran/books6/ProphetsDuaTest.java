/*
 * Robolectric tests that drive book 6 from the home activity through its three tabs, the topic
 * lists, the dua viewer, its card menus and the home row menu. openBook passes setting-switch
 * names to Host.home, taps row 6 and keeps the book fragment. tab switches the ViewPager and
 * returns DuaPagerAdapter's fragment for that index, and callers read its view. openDua clicks a
 * row, checks that the started intent names ProphetsDuaViewer, and builds it under the test's
 * lifecycle control. Preferences written before openBook and state recorded when a viewer is
 * destroyed are read back by later steps of the same test.
 */
package com.elrevio.markazulquran.books6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.elrevio.markazulquran.books6.Steps.card;
import static com.elrevio.markazulquran.Host.row;
import static com.elrevio.markazulquran.Host.showsText;
import static com.elrevio.markazulquran.Host.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import com.elrevio.markazulquran.adapter4.DuaPagerAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.books.prophetsdua.viewer.ProphetsDuaViewer;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.model6.Dua;
import com.elrevio.markazulquran.prophetsdua.DuaListFragment;
import com.elrevio.markazulquran.prophetsdua.ProphetsDuaMainFragment;
import com.elrevio.markazulquran.prophetsdua.ShareDuaDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Book 6 (the Prophet's duas), each job started from the home list. */
@RunWith(RobolectricTestRunner.class)
public class ProphetsDuaTest {

    /**
     * The Robolectric application, used for default preferences, permission grants and display
     * metrics.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openBook or directly through Host.home; helpers that click rows read started intents
     * from it.
     */
    private Activity home;
    /**
     * Set only by openBook; pager, tab and allDuas dereference it.
     */
    private ProphetsDuaMainFragment book;

    /** Home (these switches flipped in Settings) -> the book's row. */
    private void openBook(String... switches) throws Exception {
        // The switch names go straight to Host.home; displaySettingsShapeTheCards passes
        // "see_transliteration", the other tests pass none.
        home = Host.home(switches);
        Host.tapRow(home, 6);
        book = (ProphetsDuaMainFragment) Host.shown(home);
    }

    private ViewPager pager() {
        // Looked up afresh from the book's view on each call, not cached.
        return book.getView().findViewById(R.id.container_prophetsDuaMainFrag);
    }

    /** Selects a tab (0 all, 1 topics, 2 favourites) and returns its fragment. */
    private Fragment tab(int index) {
        pager().setCurrentItem(index);
        // Idling lets the pager create and attach the selected page before its fragment's view is
        // read.
        ShadowLooper.idleMainLooper();
        // Callers call getView on the result, so they rely on getItem returning the fragment the
        // pager shows.
        return ((DuaPagerAdapter) pager().getAdapter()).getItem(index);
    }

    private static String title(RecyclerView list, int position) {
        // Reads the bound row's title_Text; the row must already be laid out, or row() finds
        // nothing.
        return ((TextView) row(list, position).findViewById(R.id.title_Text)).getText().toString();
    }

    /** The all-duas tab's list. */
    private RecyclerView allDuas() {
        return tab(0).getView().findViewById(R.id.recycler_common_fast);
    }

    /** Taps a dua of a list and starts the viewer it asks for. */
    private ActivityController<ProphetsDuaViewer> openDua(RecyclerView list, int position) {
        row(list, position).performClick();
        // The assertion below makes sure the intent read here is the viewer start from this click
        // and not some other queued start.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProphetsDuaViewer.class.getName(), intent.getComponent().getClassName());
        // setup takes the viewer through create, start and resume. Returning the controller lets a
        // test destroy it later, so its exit callbacks run.
        ActivityController<ProphetsDuaViewer> viewer = Robolectric.buildActivity(ProphetsDuaViewer.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    @Test
    public void rowOpensTheBookOnTheTopicsTab() throws Exception {
        openBook();

        TabLayout tabs = book.getView().findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("বিষ\u09dfভিত্তিক", tabs.getTabAt(1).getText().toString());
        // Tab 1 (topics) is current on opening, not tab 0.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(home.getString(R.string.prophetsdua), ((AppCompatActivity) home).getSupportActionBar().getTitle());
        String banner = ((TextView) home.findViewById(R.id.randomText)).getText().toString();
        // The banner is picked from random_ayat, so the test checks only that the text is one of
        // its entries.
        assertTrue(Arrays.asList(home.getResources().getStringArray(R.array.random_ayat)).contains(banner));
    }

    @Test
    public void topicTilesOpenTheirDuasAndTheQuranTileItsBook() throws Exception {
        openBook();
        GridView grid = tab(1).getView().findViewById(R.id.gridView);

        // performItemClick with position 6 and id 6 opens a DuaListFragment with 2 duas.
        grid.performItemClick(null, 6, 6);
        ShadowLooper.idleMainLooper();
        Fragment topic = Host.fragment(home, R.id.catalog_container_fragment);
        assertTrue(topic instanceof DuaListFragment);
        RecyclerView list = topic.getView().findViewById(R.id.recycler_common_fast);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("সফরের দু‘আ", title(list, 0));
        // getTitle is static, so the topic title is held at class level.
        assertEquals("সফর", DuaListFragment.getTitle());

        grid.performItemClick(null, 4, 4);
        // Tile 4 starts QDuaActivity instead of opening a topic list.
        assertEquals(QDuaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A scrolled grid hands a cell back for another tile.
        View cell = grid.getAdapter().getView(8, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("হজ্ব-রোযা", text(cell, R.id.android_gridview_text));
    }

    @Test
    public void searchFiltersAllDuasByTitle() throws Exception {
        openBook();
        RecyclerView list = allDuas();
        // Unfiltered, the tab lists 16 duas; the query below leaves the 3 whose titles match.
        assertEquals(16, list.getAdapter().getItemCount());

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // With submit false the text listener still fires, so filtering happens without a submit.
        search.setQuery("ঘুম", false);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("ঘুমানোর আগের দু‘আ", title(list, 0));
        assertEquals("ঘুম না এলে পড়ার দু‘আ", title(list, 2));
    }

    @Test
    public void duaOpensTheViewerAndLastReadReopensIt() throws Exception {
        openBook();
        ActivityController<ProphetsDuaViewer> viewer = openDua(allDuas(), 1);
        // The viewer's title is the book name when the dua comes from the all-duas list.
        assertEquals(home.getString(R.string.prophetsdua), viewer.get().getTitle());
        assertEquals("সন্ধ্যার দু‘আ", text(card(viewer.get()), R.id.titleText_VP));

        ((ViewPager2) viewer.get().findViewById(R.id.dua_viewer_pager)).setCurrentItem(2, false);
        // Page 2 is left current, so it becomes the last-read place when the viewer is destroyed
        // below.
        assertEquals("ঘুমানোর আগের দু‘আ", text(card(viewer.get()), R.id.titleText_VP));
        viewer.pause().stop().destroy();

        Host.back(home);
        // Entry 5 of row 6's menu reopens the last-read dua; its intent carries position 2.
        Host.rowMenu(home, 6, 5);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("position", -1));
        // Host.start turns the intent into a running viewer that opens on that page.
        ProphetsDuaViewer again = (ProphetsDuaViewer) Host.start(intent);
        assertEquals("ঘুমানোর আগের দু‘আ", text(card(again), R.id.titleText_VP));
    }

    @Test
    public void heartAddsAFavouriteThatTheFavouritesTabListsAndItsStarRemoves() throws Exception {
        openBook();
        // The favourites tab was made beside the topics tab when the book opened, and stays.
        ((GridView) tab(1).getView().findViewById(R.id.gridView)).performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        Fragment topic = Host.fragment(home, R.id.catalog_container_fragment);
        ActivityController<ProphetsDuaViewer> viewer = openDua(topic.getView().findViewById(R.id.recycler_common_fast), 0);
        assertEquals("ঈমান-সুরক্ষা", viewer.get().getTitle());
        card(viewer.get()).findViewById(R.id.favourite).performClick();
        viewer.pause().stop().destroy();

        // The heart was pressed after the favourites tab was created, so a count of 1 needs that
        // tab to reload its data when it is shown again.
        RecyclerView favourites = tab(2).getView().findViewById(R.id.recycler_common);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("ঈমানের উপর অবিচল থাকার দু‘আ", title(favourites, 0));

        // The star on the favourites row removes the dua, and the same adapter drops to 0 rows.
        row(favourites, 0).findViewById(R.id.imgButton_Favourite).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, favourites.getAdapter().getItemCount());
        // Leaving for tab 1 and coming back checks that the row stays gone when the tab is shown
        // again.
        tab(1);
        assertEquals(0, ((RecyclerView) tab(2).getView().findViewById(R.id.recycler_common)).getAdapter().getItemCount());
    }

    @Test
    public void cardMenuCopiesTheTranslation() throws Exception {
        openBook();
        ProphetsDuaViewer viewer = openDua(allDuas(), 0).get();
        // The viewer's intent carries its dua list under DUA_DATA; element 0 is the card on screen
        // and supplies the expected text.
        Dua dua = viewer.getIntent().<Dua>getParcelableArrayListExtra("DUA_DATA").get(0);

        card(viewer).findViewById(R.id.overflowMenu).performClick();
        // The overflow menu opens a dialog, and its copy entry opens a second one; getLatestDialog
        // each time picks the newest.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_prophetsDua).performClick();
        Host.idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_translate).performClick();
        Host.idle(200);

        String copied = Host.clipboard();
        assertTrue(copied.contains(dua.getTranslation()));
        assertFalse(copied.contains(dua.getTransliteration()));
        // The copied text holds the translation but not the transliteration, and does not end with
        // a quote mark.
        assertFalse(copied.endsWith("\""));
    }

    @Test
    public void cardMenuSharesTheDuaAsAnImage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openBook();
        ProphetsDuaViewer viewer = openDua(allDuas(), 0).get();

        card(viewer).findViewById(R.id.overflowMenu).performClick();
        // Share leads to a second dialog whose share_image entry shows ShareDuaDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_prophetsDua).performClick();
        Host.idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_image).performClick();
        Host.idle(200);

        // The share dialog is a fragment added under the tag "dialog".
        ShareDuaDialog dialog = (ShareDuaDialog) viewer.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("সকালের দু‘আ", text(dialog.getView(), R.id.shareTitleTV));
        assertEquals("আল্লা-হুম্মা বিকা আসবাহনা ওয়া বিকা আমসাইনা", text(dialog.getView(), R.id.shareTransliterationTV));

        dialog.getView().findViewById(R.id.shareImageButton).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INTENT holds the send intent, whose EXTRA_STREAM is the image URI served by the
        // app's provider authority.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elrevio.markazulquran.provider", image.getAuthority());
    }

    @Test
    public void displaySettingsShapeTheCards() throws Exception {
        // Written before the book opens so the viewer reads them: a vertical layout, Arabic size
        // 33 and the Uthman font.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pageView", "vertical").putInt("mMySeekBarArabic", 33).putString("TEXT_FONT", "Uthman.otf")
                .apply();
        // With this switch flipped through Host.home, the card's transliteration view is expected
        // to be GONE.
        openBook("see_transliteration");
        ProphetsDuaViewer viewer = openDua(allDuas(), 0).get();

        // In vertical mode the pager is hidden and the cards are in dua_viewer_recycler, so
        // Steps.card would not find the card and row 0 of the recycler is read instead.
        assertEquals(View.GONE, viewer.findViewById(R.id.dua_viewer_pager).getVisibility());
        View card = row(viewer.findViewById(R.id.dua_viewer_recycler), 0);
        assertEquals(View.GONE, card.findViewById(R.id.transliteration_VP).getVisibility());
        TextView arabic = card.findViewById(R.id.arabic_VP);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 33, app.getResources().getDisplayMetrics()),
                arabic.getTextSize(), 0.01);
        // assertSame relies on TypefaceCache returning one instance per path; the "Uthman.otf"
        // preference maps to fonts/uthman.ttf.
        assertSame(TypefaceCache.getInstance().getTypeface(app, "fonts/uthman.ttf"), arabic.getTypeface());
    }

    @Test
    public void rowMenuOpensTheBookInfoPagesAndTheFeedbackMail() throws Exception {
        home = Host.home();
        Host.rowMenu(home, 6, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra's default 0 differs from the expected 6 and 5, so a missing extra fails the
        // test.
        assertEquals(6, intent.getIntExtra("bookId", 0));
        assertEquals(5, intent.getIntExtra("contentId", 0));

        AppCompatActivity info = (AppCompatActivity) Host.start(intent);
        assertEquals("দু‘আর ফযীলত", info.getSupportActionBar().getTitle());
        // The info screen's title and body come from contentId 5.
        assertTrue(((TextView) info.findViewById(R.id.bookInfoTv)).getText().toString().contains("পরিচিতি 5"));

        // Entry 6 builds a mail intent whose subject includes the book name.
        Host.rowMenu(home, 6, 6);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(home.getString(R.string.prophetsdua)));
    }

    @Test
    public void lastReadBeforeReadingSaysNothingWasRead() throws Exception {
        home = Host.home();
        // Clearing first makes the null check below mean that this entry started nothing.
        shadowOf(home).clearNextStartedActivities();
        Host.rowMenu(home, 6, 5);
        assertNull(shadowOf(home).getNextStartedActivity());
        // With nothing read yet, entry 5 shows a message in the home window instead of starting a
        // viewer.
        assertTrue(showsText(home.getWindow().getDecorView(), "এখনো পর্যন্ত কিছুই পড়া হয়নি"));
    }

}
