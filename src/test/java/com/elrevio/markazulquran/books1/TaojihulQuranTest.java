/*
 * Robolectric tests for the Taojihul Quran book at row 2 of the home list: its overflow menu,
 * installing the database from book info, the two surah readers and the place they save, card
 * rendering options, card sheet actions, bookmarks, sharing, search, and the surah and para lists
 * opened through DatabaseSetupDialog. Most tests start in lastRead(), which writes the
 * last_read_surah preferences and opens the reader from the Last read menu item. The cards list is
 * then found through fragment() and cards(), and cardSheet() opens a card's overflow dialog.
 * layout() measures a list at 720 by 6000 pixels so its view holders exist before they are looked
 * up by adapter position, and start() empties the queue of started activities so later
 * getNextStartedActivity calls see only intents the test caused.
 */
package com.elrevio.markazulquran.books1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.elrevio.markazulquran.Host.snackbar;
import static com.elrevio.markazulquran.Host.text;
import static com.elrevio.markazulquran.Host.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.databasesetup.DatabaseSetupDialog;
import com.elrevio.markazulquran.intro.AyahViewerFragment;
import com.elrevio.markazulquran.intro.IntroDetailFragment;
import com.elrevio.markazulquran.intro.IntroViewerFragment;
import com.elrevio.markazulquran.intro.ShareAyahFragment;
import com.elrevio.markazulquran.intro.SuraIntroDialogFragment;
import com.elrevio.markazulquran.intro.SurahReaderFragment;
import com.elrevio.markazulquran.intro.TaojihulMainFragment;
import com.elrevio.markazulquran.utils.AyahLinkSpan;
import com.elrevio.markazulquran.utils.TypefaceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Book 2 (Taojihul Quran) from the home list: its ⋮ menu, readers, bookmarks, share and search. */
@RunWith(RobolectricTestRunner.class)
public class TaojihulQuranTest {

    /**
     * The book's row on the home list and the positions of its overflow menu items, in order:
     * info, jump, last read, bookmark.
     */
    private static final int ROW = 2, INFO = 0, JUMP = 1, LAST_READ = 2, BOOKMARK = 3;
    /**
     * Robolectric's application, used for preferences, the database path and the queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void start() throws Exception {
        home = Host.home();
        // The host's record of what home started so far (its storage permission request).
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void rowAndMenuMessagesWhenThereIsNothingToOpen() throws Exception {
        Host.tapRow(home, ROW);
        assertEquals("কাজ সম্পন্ন হয়েছে, খুব শীঘ্রই অবমুক্ত করা হবে ইনশাআল্লাহ!", snackbar(home));
        Host.rowMenu(home, ROW, JUMP);
        assertEquals("কাজ সম্পন্ন হয়েছে, খুব শীঘ্রই অবমুক্ত করা হবে ইনশাআল্লাহ!", snackbar(home));
        Host.rowMenu(home, ROW, LAST_READ);
        assertEquals("এখনো পর্যন্ত কিছুই পড়া হয়নি", snackbar(home));
        Host.rowMenu(home, ROW, BOOKMARK);
        assertEquals("বুকমার্ক ফোল্ডারে কোন আয়াত নেই", snackbar(home));
    }

    @Test
    public void bookInfoInstallsTheDatabaseThenShowsTheIntroSections() throws Exception {
        // Created beforehand so the test can show that the install leaves other databases alone.
        File otherBook = app.getDatabasePath("sub_ayah");
        otherBook.getParentFile().mkdirs();
        otherBook.createNewFile();
        Host.rowMenu(home, ROW, INFO);
        FragmentActivity info = (FragmentActivity) Host.next(home);
        assertEquals(1, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("tQuranDbVersion", 0));
        assertTrue(otherBook.exists());

        RecyclerView sections = layout(info.findViewById(R.id.recycler_common));
        // Eight intro sections; tapping the one at position 4 swaps in a detail fragment with
        // three parts, and tapping part 1 opens a viewer on that same page.
        assertEquals(8, sections.getAdapter().getItemCount());
        assertEquals("অনুরোধ", text(sections.findViewHolderForAdapterPosition(0).itemView, R.id.chapterName));
        sections.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Idling the main looper commits the fragment transaction the click queued.
        ShadowLooper.idleMainLooper();
        Fragment detail = info.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(detail instanceof IntroDetailFragment);
        RecyclerView parts = layout(detail.getView().findViewById(R.id.recycler_common));
        assertEquals(3, parts.getAdapter().getItemCount());
        assertEquals("ভূমিকা: দ্বিতীয় অংশ", text(parts.findViewHolderForAdapterPosition(1).itemView, R.id.chapterName));
        parts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment viewer = info.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(viewer instanceof IntroViewerFragment);
        ViewPager2 pages = viewer.getView().findViewById(R.id.container_intro);
        // The viewer's pages load after the fragment is created, so the test polls until all three
        // are present.
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void lastReadOpensTheSurahInEitherReaderAndTheReaderSavesItsPlace() throws Exception {
        AppCompatActivity reader = lastRead(2, 3);
        assertTrue(fragment(reader) instanceof AyahViewerFragment);
        assertEquals("সূরা ২", reader.getSupportActionBar().getTitle());
        // Five cards, the same as the AYAH_COUNT that lastRead() writes.
        assertEquals(5, cards(reader).getAdapter().getItemCount());

        reader.findViewById(R.id.fab_page_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(reader) instanceof SurahReaderFragment);
        ViewPager2 pager = reader.findViewById(R.id.viewPager_horizontal);
        assertEquals(5, pager.getAdapter().getItemCount());
        pager.setCurrentItem(4, false);
        // The place is written when the reader is left, not when the page changes.
        Host.leave(reader);
        android.content.SharedPreferences saved = app.getSharedPreferences("last_read_surah", Context.MODE_PRIVATE);
        assertEquals(2, saved.getLong("SURA_ID", 0));
        assertEquals("Meccan", saved.getString("SURA_TYPE", null));
        assertEquals(4, saved.getInt("LAST_READ_POSITION", -1));
    }

    @Test
    public void cardShowsChosenScriptTajweedFootnotesAndTappableVerseLinks() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("TEXT_FONT", "Noore_Huda.ttf").putBoolean("see_tajweed", true).commit();
        AppCompatActivity reader = lastRead(1, 0);
        View card = cards(reader).findViewHolderForAdapterPosition(0).itemView;
        TextView arabic = card.findViewById(R.id.arabic);
        assertEquals("الرَّحْمَانِ الرَّحِيمِ", arabic.getText().toString());
        // assertSame shows the view uses the very instance TypefaceCache keeps for that font path.
        assertSame(TypefaceCache.getInstance().getTypeface(app, "fonts/Noore_Huda.ttf"), arabic.getTypeface());
        // Card 2 is a verse whose tajweed markup becomes coloured spans.
        Spanned tajweed = (Spanned) ((TextView) cards(reader).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.arabic)).getText();
        assertTrue(tajweed.getSpans(0, tajweed.length(), ForegroundColorSpan.class).length > 0);
        Spanned translation = (Spanned) ((TextView) card.findViewById(R.id.translate)).getText();
        assertEquals(2, translation.getSpans(0, translation.length(), SuperscriptSpan.class).length);
        TextView tafseer = card.findViewById(R.id.tafseer);
        Spanned tafseerText = (Spanned) tafseer.getText();
        assertFalse(tafseerText.toString().contains("<b>"));
        AyahLinkSpan[] links = tafseerText.getSpans(0, tafseerText.length(), AyahLinkSpan.class);
        assertEquals("২ : ২", tafseerText.subSequence(tafseerText.getSpanStart(links[0]), tafseerText.getSpanEnd(links[0])).toString());
        links[0].onClick(tafseer);
        Intent verse = shadowOf(app).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), verse.getComponent().getClassName());
        assertEquals(2, verse.getLongExtra("surah_id", 0));
        assertEquals(1, verse.getIntExtra("LAST_READ_POSITION", -1));
    }

    @Test
    public void cardSheetHidesTranslationAndTafseer() throws Exception {
        AppCompatActivity reader = lastRead(1, 0);
        cardSheet(reader, 0).findViewById(R.id.translateVisibility).performClick();
        Host.idle(100);
        cardSheet(reader, 0).findViewById(R.id.tafseerVisibility).performClick();
        Host.idle(100);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("see_translation", true));
        View card = cards(reader).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, card.findViewById(R.id.translate).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tafseer).getVisibility());
    }

    @Test
    public void surahIntroductionShowsThePrefaceOrSaysThereIsNone() throws Exception {
        AppCompatActivity reader = lastRead(2, 0);
        // clickMenuItem on the activity's shadow dispatches the options item as if it were tapped
        // in the toolbar.
        shadowOf(reader).clickMenuItem(R.id.menu_surah_intro);
        ShadowLooper.idleMainLooper();
        SuraIntroDialogFragment intro = (SuraIntroDialogFragment) fragment(reader).getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(text(intro.getView(), R.id.sura_introTV).contains("সূরা ২ পরিচিতি"));

        reader = lastRead(3, 0);
        shadowOf(reader).clickMenuItem(R.id.menu_surah_intro);
        ShadowLooper.idleMainLooper();
        assertEquals("\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", snackbar(reader));
    }

    @Test
    public void bookmarkedAyahIsListedOpensItsSurahAndDeleteAllEmptiesTheList() throws Exception {
        AppCompatActivity reader = lastRead(1, 0);
        cards(reader).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favourite).performClick();
        Host.rowMenu(home, ROW, BOOKMARK);
        AppCompatActivity bookmarks = (AppCompatActivity) Host.next(home);
        assertEquals(app.getString(R.string.bookmark_bn), bookmarks.getSupportActionBar().getTitle());
        RecyclerView list = layout(bookmarks.findViewById(R.id.recycler_common_fast));
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflowMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_to_surah).performClick();
        // 150 ms is idled after the dialog tap, before the started activity is read.
        Host.idle(150);
        Intent surah = shadowOf(app).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals(1, surah.getLongExtra("surah_id", 0));
        assertEquals(1, surah.getIntExtra("LAST_READ_POSITION", -1));

        shadowOf(bookmarks).clickMenuItem(R.id.menu_delete_all);
        Host.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        Host.rowMenu(home, ROW, BOOKMARK);
        assertEquals("বুকমার্ক ফোল্ডারে কোন আয়াত নেই", snackbar(home));
    }

    @Test
    public void shareShowsTheAyahCardAndSendsItAsImageAndReportGoesByMail() throws Exception {
        AppCompatActivity reader = lastRead(1, 0);
        cardSheet(reader, 0).findViewById(R.id.screen_share).performClick();
        ShadowLooper.idleMainLooper();
        Fragment share = reader.getSupportFragmentManager().findFragmentById(R.id.viewer_container);
        assertTrue(share instanceof ShareAyahFragment);
        assertEquals("সূরা ১, \u0986\u09df\u09be\u09a4: ১", text(share.getView(), R.id.share_title));
        assertEquals("ٱلرَّحْمَٰنِ ٱلرَّحِيمِ", text(share.getView(), R.id.share_arabic));
        share.getView().findViewById(R.id.share_button).performClick();
        // The started intent is a chooser; the intent that carries the data is inside it under
        // EXTRA_INTENT.
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back removes the share fragment so the cards are reachable again.
        Host.back(reader);
        cardSheet(reader, 0).findViewById(R.id.report).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void bookmarkCardSharesInsideTheBookmarkScreen() throws Exception {
        AppCompatActivity reader = lastRead(1, 0);
        cards(reader).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favourite).performClick();
        Host.rowMenu(home, ROW, BOOKMARK);
        AppCompatActivity bookmarks = (AppCompatActivity) Host.next(home);
        RecyclerView list = layout(bookmarks.findViewById(R.id.recycler_common_fast));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overflowMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.screen_share).performClick();
        ShadowLooper.idleMainLooper();
        Fragment share = bookmarks.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(share instanceof ShareAyahFragment);
        assertEquals("ٱلرَّحْمَٰنِ ٱلرَّحِيمِ", text(share.getView(), R.id.share_arabic));
    }

    @Test
    public void translationSearchListsMatchesInTheChosenScriptAndOpensTheSurah() throws Exception {
        AppCompatActivity results = Host.search(home, 0, R.id.radioTranslation, "রহমত");
        RecyclerView list = results.findViewById(R.id.recycler_search);
        // Results load after the screen opens, so the test polls until the adapter has items.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("\u200e“রহমত” পাওয়া গেছে ৩১ বার", results.getSupportActionBar().getTitle());
        // The subtitle is checked only after the main looper is idled, once the title has already
        // been set.
        ShadowLooper.idleMainLooper();
        assertEquals("অনুবাদে খোঁজা হয়েছে", results.getSupportActionBar().getSubtitle());
        View first = layout(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ٱلرَّحْمَٰنِ ٱلرَّحِيمِ", text(first, R.id.arabic));

        first.findViewById(R.id.overflowMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_to_surah).performClick();
        Host.idle(150);
        Intent surah = shadowOf(app).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals(1, surah.getLongExtra("surah_id", 0));
        assertEquals(0, surah.getIntExtra("LAST_READ_POSITION", -1));
    }

    @Test
    public void surahAndParaListsWorkWhereTheSetupDialogOpensThem() throws Exception {
        // Nothing in the app opens this path; the setup dialog does it when shown without "fromWhere".
        DatabaseSetupDialog.show(((AppCompatActivity) home).getSupportFragmentManager(), new Bundle());
        // The main fragment replaces the dialog only after setup has run, so the test polls until
        // it is shown.
        waitFor(() -> Host.shown(home) instanceof TaojihulMainFragment);
        Fragment main = Host.shown(home);
        ViewPager tabs = main.getView().findViewById(R.id.container_taojihul);
        RecyclerView surahs = layout(tabs.getChildAt(0).findViewById(R.id.recycler_common_fast));
        assertEquals(114, surahs.getAdapter().getItemCount());
        surahs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent surah = shadowOf(app).getNextStartedActivity();
        assertEquals(3, surah.getLongExtra("surah_id", 0));

        tabs.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The para list belongs to the second child fragment of the main fragment, and its adapter
        // is attached after the tab is selected, hence the wait for an adapter with 30 items.
        RecyclerView paras = main.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_common);
        waitFor(() -> paras.getAdapter() != null && paras.getAdapter().getItemCount() == 30);
        layout(paras).findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(paras).findViewHolderForAdapterPosition(2).itemView.performClick();
        AppCompatActivity para = (AppCompatActivity) Host.next(home);
        assertEquals("পারা-১", para.getSupportActionBar().getTitle());
        RecyclerView ayahs = layout(para.findViewById(R.id.recycler_common_fast));
        assertEquals(31, ayahs.getAdapter().getItemCount());
    }

    /** As a reader left it: the saved surah (row values of the sample surah) reopened from ⋮ Last read. */
    private AppCompatActivity lastRead(int surah, int position) throws Exception {
        // AYAH_COUNT is always 5 whatever surah is passed, and commit() writes synchronously so
        // the reader finds the values when it starts.
        app.getSharedPreferences("last_read_surah", Context.MODE_PRIVATE).edit()
                .putLong("SURA_ID", surah).putLong("AYAH_COUNT", 5).putString("SURA_NAME", "সূরা " + surah)
                .putString("SURA_TYPE", "Meccan").putInt("LAST_READ_POSITION", position).commit();
        // The Last read menu item opens the reader from these preferences; the activity it started
        // is returned.
        Host.rowMenu(home, ROW, LAST_READ);
        return (AppCompatActivity) Host.next(home);
    }

    /**
     * The viewer container holds whichever reader fragment is active, cards or pages.
     */
    private static Fragment fragment(AppCompatActivity reader) {
        return reader.getSupportFragmentManager().findFragmentById(R.id.viewer_container);
    }

    private static RecyclerView cards(AppCompatActivity reader) {
        // The card list is laid out each time it is fetched, so holders exist for the positions
        // asked for.
        return layout(fragment(reader).getView().findViewById(R.id.viewerRecyclerview));
    }

    /**
     * Taps the card's overflow button and idles the looper so the sheet is shown; each call opens
     * a new sheet and returns the latest dialog.
     */
    private static Dialog cardSheet(AppCompatActivity reader, int position) {
        cards(reader).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.overflowMenu).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Until a RecyclerView is measured and laid out it binds no rows, and
     * findViewHolderForAdapterPosition returns null; a fixed 720 by 6000 pixel box leaves room for
     * several rows.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list;
    }
}
