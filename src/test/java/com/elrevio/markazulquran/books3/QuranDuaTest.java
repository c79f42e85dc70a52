/*
 * Robolectric tests for book 4 that mostly reach the dua screen through duas(), which opens home
 * with the given settings, taps row 4 and takes the activity that opens. tab() selects a tab and
 * returns the list on its resumed page, and page() lays out a tafseer pager to reach its visible
 * page. The tests cover the database install, cards and fonts, word by word, favourites, search
 * and the card sheet. For audio, download() and completeDownload() act as the DownloadManager: the
 * app's queued request is found, marked successful, and its zip written and broadcast. Playback is
 * then read from the static players DuaAdapter.ayahPlayer, DuaAdapter.wordPlayer and
 * DuaListAdapter.mediaPlayer.
 */
package com.elrevio.markazulquran.books3;

import static com.elrevio.markazulquran.Host.answer;
import static com.elrevio.markazulquran.Host.search;
import static com.elrevio.markazulquran.Host.waitFor;
import static com.elrevio.markazulquran.books3.Screen.list;
import static com.elrevio.markazulquran.books3.Screen.row;
import static com.elrevio.markazulquran.books3.Screen.sheet;
import static com.elrevio.markazulquran.books3.Screen.started;
import static com.elrevio.markazulquran.books3.Screen.shown;
import static com.elrevio.markazulquran.books3.Screen.tap;
import static com.elrevio.markazulquran.books3.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaListAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.DuaChapterFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.FavoriteTafseerFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.SearchTafseerFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.TafseerFragment;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Book 4, the duas of the Quran, from the home list. Texts the app writes as unicode escapes spell য় as the one
 * code point U+09DF, as the app does; texts from the database spell it য + nukta.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranDuaTest {

    /**
     * Opening text of the first tafseer page, for Baqara 201. The tafseer test checks it is on the
     * page and that the copied text ends with it.
     */
    private static final String FIRST_TAFSEER = "সুরা বাকারা ২০১ رَبَّنَا এই দু‘আয় বান্দা তার রবের কাছে কল্যাণ চায়।";
    /**
     * The application context used for preferences, strings, system services and the external
     * files folder.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so every clip the app hands to a MediaPlayer reports a duration of
     * 1000 ms with no preparation delay, letting playback start in the shadow.
     */
    @Before
    public void devicePlaysAnyClip() {
        // The device plays any clip it is handed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void rowTapInstallsTheDatabaseThenShowsTheTabs() throws Exception {
        // This test alone does not use duas(), so it can check the install step: the progress
        // dialog appears before the dua screen opens.
        Activity home = Host.home();
        Host.tapRow(home, 4);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.downloadProgress));
        AppCompatActivity duas = (AppCompatActivity) Host.next(home);

        // The install writes database version 7 under "qDuaDbVersion" in the package-named
        // preferences. The default of 0 makes a missing value fail the check.
        assertEquals(7, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("qDuaDbVersion", 0));
        assertTrue(shown(duas).contains(app.getString(R.string.quranic_dua)));
        TabLayout tabs = duas.findViewById(R.id.tabs);
        assertEquals("[রব্বানা, রব্বি, বিষয়ভিত্তিক]",
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()).toString());
        RecyclerView rabbana = tab(duas, 0);
        // Tab 0 holds 46 duas and tab 1 holds 49, together 95, the clip count the favourites
        // playback test puts in the qari folder.
        assertEquals(46, rabbana.getAdapter().getItemCount());
        assertTrue(texts(row(rabbana, 0)).contains("সুরা বাকারা ২০১"));
        RecyclerView rabbi = tab(duas, 1);
        assertEquals(49, rabbi.getAdapter().getItemCount());
        assertTrue(texts(row(rabbi, 0)).contains("সুরা ত্বহা ১১৪"));
    }

    @Test
    public void categoryOpensItsDuas() throws Exception {
        AppCompatActivity duas = duas();
        // Tapping a category on the third tab replaces the container with a chapter fragment. Its
        // toolbar shows the category, and it lists 3 verses.
        tap(tab(duas, 2), "ক্ষমা প্রার্থনা");
        Fragment chapter = duas.getSupportFragmentManager().findFragmentById(R.id.qdua_container);
        assertTrue(chapter instanceof DuaChapterFragment);
        assertTrue(texts(chapter.getView().findViewById(R.id.toolbar)).contains("ক্ষমা প্রার্থনা"));
        RecyclerView verses = list(chapter.getView(), R.id.recyclerCategoryView);
        assertEquals(3, verses.getAdapter().getItemCount());
        assertTrue(texts(row(verses, 2)).contains("সুরা আলে ইমরান ৮"));
    }

    @Test
    public void cardShowsNumberSurahArabicInTheChosenFontSizeAndTajweedAndTranslation() throws Exception {
        // Preferences are written with commit() before the screen opens, so the card is built with
        // the Amiri font, size 33 and tajweed on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("TEXT_FONT", "Amiri_Regular.ttf")
                .putInt("mMySeekBarArabic", 33).putBoolean("see_tajweed", true).commit();
        View card = row(tab(duas(), 0), 0);
        // The card for the first dua shows the Bengali digit one and its surah header.
        assertEquals("১", ((TextView) card.findViewById(R.id.suraNo)).getText().toString());
        assertEquals("সুরা বাকারা ২০১", ((TextView) card.findViewById(R.id.header_title)).getText().toString());
        TextView arabic = card.findViewById(R.id.arabic);
        assertTrue(arabic.getText().toString().startsWith("﴿ رَبَّنَا آتِنَا"));
        // The chosen font name is loaded from the "fonts/" asset folder through TypefaceCache, so
        // the same cached Typeface instance is expected.
        assertEquals(TypefaceCache.getInstance().getTypeface(app, "fonts/Amiri_Regular.ttf"), arabic.getTypeface());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 33, app.getResources().getDisplayMetrics()),
                arabic.getTextSize(), 0.01);
        // With see_tajweed on, the Arabic text carries at least one foreground colour span.
        assertTrue(((Spanned) arabic.getText()).getSpans(0, arabic.length(), ForegroundColorSpan.class).length > 0);
        assertTrue(((TextView) card.findViewById(R.id.bengali)).getText().toString().startsWith("হে আমাদের রব! আমাদের দুনিয়াতে কল্যাণ দিন"));
    }

    @Test
    public void wordByWordShowsEachWordWithItsMeaningFromTheRightAndSharesTheCardPicture() throws Exception {
        // Storage permission is granted first because the share-picture step below writes an
        // image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity duas = duas("see_wordbyword");
        View card = row(tab(duas, 0), 0);
        // In word-by-word mode the Arabic line is hidden, and each child of the flow holds an
        // Arabic word with its Bengali meaning.
        assertFalse(card.findViewById(R.id.arabic).isShown());
        ViewGroup words = card.findViewById(R.id.flow_word_by_word);
        assertEquals(Arrays.asList("رَبَّنَا", "হে আমাদের রব"), texts(words.getChildAt(0)));

        // Words are laid out from the right: with width 600 and right padding 30, the first word
        // must end at 600 - 30 = 570. The left padding of 20 does not change this.
        words.setPadding(20, 0, 30, 0);
        words.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        words.layout(0, 0, 600, words.getMeasuredHeight());
        assertEquals(600 - 30, words.getChildAt(0).getRight());

        // Sharing the picture starts a chooser whose inner intent streams a URI from the app's
        // package + ".provider" authority.
        sheet(card, R.id.share, R.id.share_image);
        Intent picture = started(duas).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getPackageName() + ".provider", ((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void missingAyahAudioIsDownloadedThenPlaysStopsAndRepeats() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity duas = duas();
        View card = row(tab(duas, 0), 0);
        View play = card.findViewById(R.id.btn_play);
        // Tapping play on a clip not on the device asks first; the positive answer queues a
        // download and shows the downloading toast.
        play.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.ayat_downloading), ShadowToast.getTextOfLatestToast());

        // A completion broadcast for another id, the app's id + 100, must leave the app waiting:
        // the toast is still the downloading one.
        long other = download() + 100;
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, other));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.ayat_downloading), ShadowToast.getTextOfLatestToast());

        // Finishing the real request unpacks the zip into the Music folder under the qari's name.
        // The wait covers the unpacking, then the done toast and notification icon are checked.
        completeDownload("hani_rifai/s1_001.mp3", "hani_rifai/s1_002.mp3");
        File clip = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "hani_rifai/s1_001.mp3");
        waitFor(clip::exists);
        assertEquals(app.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.drawable.ic_download_done, shadowOf(notifications).getAllNotifications().get(0).getSmallIcon().getResId());

        // The first tap plays s1_001 without looping; a second tap while playing stops it and
        // clears the static player to null.
        play.performClick();
        assertPlaying("hani_rifai/s1_001.mp3");
        assertFalse(DuaAdapter.ayahPlayer.isLooping());
        play.performClick();
        assertNull(DuaAdapter.ayahPlayer);

        // The repeat item stores audio_repeat = true in "ayah_repeat", so the next play loops; the
        // last tap stops that player.
        sheet(card, R.id.repeat_audio);
        assertTrue(app.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE).getBoolean("audio_repeat", false));
        play.performClick();
        assertTrue(DuaAdapter.ayahPlayer.isLooping());
        play.performClick();
    }

    @Test
    public void theOtherQariIsDownloadedIntoItsOwnFolderAndPlayedFromThere() throws Exception {
        // With al_afasy chosen as qari, the first dua of the second tab fetches s2_001 into an
        // al_afasy folder and plays it from there.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("select_qari", "al_afasy").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View play = row(tab(duas(), 1), 0).findViewById(R.id.btn_play);
        play.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        completeDownload("al_afasy/s2_001.mp3");
        waitFor(() -> new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "al_afasy/s2_001.mp3").exists());
        play.performClick();
        assertPlaying("al_afasy/s2_001.mp3");
        play.performClick();
    }

    @Test
    public void missingWordAudioIsDownloadedThenTheWordPlays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // In word-by-word mode the first word view is tapped; its clip comes from the wbw folder
        // and plays on DuaAdapter.wordPlayer.
        View word = ((ViewGroup) row(tab(duas("see_wordbyword"), 0), 0).findViewById(R.id.flow_word_by_word)).getChildAt(0);
        word.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        completeDownload("wbw/w1_001_1.mp3");
        waitFor(() -> new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "wbw/w1_001_1.mp3").exists());
        word.performClick();
        assertTrue(DuaAdapter.wordPlayer.isPlaying());
        assertTrue(shadowOf(DuaAdapter.wordPlayer).getSourceUri().getPath().endsWith("wbw/w1_001_1.mp3"));
    }

    @Test
    public void cardOpensItsTafseerWithCopyAndTheDetailedTafseerInTheStore() throws Exception {
        // The "Uthman.otf" font preference is expected to show as the cached "fonts/uthman.ttf"
        // typeface on the tafseer page.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("TEXT_FONT", "Uthman.otf").commit();
        AppCompatActivity duas = duas();
        row(tab(duas, 0), 0).findViewById(R.id.qDuaViewerRL).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tafseer = duas.getSupportFragmentManager().findFragmentById(R.id.qdua_container);
        assertTrue(tafseer instanceof TafseerFragment);
        // Opening the tafseer brings up a dialog that the positive answer closes before the page
        // is read.
        answer(DialogInterface.BUTTON_POSITIVE);
        View page = page(tafseer.getView(), R.id.tafseerContainer);
        assertTrue(texts(page).contains(FIRST_TAFSEER));
        assertEquals(TypefaceCache.getInstance().getTypeface(app, "fonts/uthman.ttf"),
                ((TextView) page.findViewById(R.id.arabicTV)).getTypeface());

        // Tapping the page opens a dialog whose copy item puts the tafseer text on the clipboard;
        // the idle lets the copy finish.
        page.findViewById(R.id.ParentLinear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tafseer_copy).performClick();
        Host.idle(200);
        assertTrue(Host.clipboard().endsWith(FIRST_TAFSEER));

        // The Ibn Kathir menu item asks first, then starts an intent with a "market" URI.
        shadowOf(duas).clickMenuItem(R.id.ibn_kasir);
        ShadowLooper.idleMainLooper();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market", started(duas).getData().getScheme());

        // Back removes the tafseer fragment from the container again.
        Host.back(duas);
        assertFalse(duas.getSupportFragmentManager().findFragmentById(R.id.qdua_container) instanceof TafseerFragment);
    }

    @Test
    public void heartAddsAFavouriteThatTheFavouritesListShowsOpensAndDeletes() throws Exception {
        Activity home = Host.home();
        // With no favourites, entry 1 of the book's row menu shows an empty-list message on home.
        Host.rowMenu(home, 4, 1);
        assertTrue(shown(home).contains("পছন্দের তালিকায় কোন দু‘আ নেই"));

        Host.tapRow(home, 4);
        AppCompatActivity duas = (AppCompatActivity) Host.next(home);
        // The heart on the second dua, Baqara 127, adds it; the screen then shows the added
        // message.
        row(tab(duas, 0), 1).findViewById(R.id.favourite).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(duas).contains("\u09a6\u09c1\u2018\u0986\u099f\u09bf \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"));

        Host.rowMenu(home, 4, 1);
        AppCompatActivity favourites = (AppCompatActivity) Host.next(home);
        assertEquals(app.getString(R.string.qDua_favourite), favourites.getSupportActionBar().getTitle());
        // The favourites screen lists exactly the one saved dua. Tapping it opens
        // FavoriteTafseerFragment in its own container.
        RecyclerView saved = list(favourites.findViewById(android.R.id.content), R.id.recycler_common_fast);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertTrue(texts(saved).contains("সুরা বাকারা ১২৭"));

        row(saved, 0).findViewById(R.id.qDuaViewerRL).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tafseer = favourites.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(tafseer instanceof FavoriteTafseerFragment);
        assertTrue(texts(page(tafseer.getView(), R.id.tafseerContainerFav)).contains("সুরা বাকারা ১২৭ رَبَّنَا এই দু‘আয় বান্দা তার রবের কাছে কল্যাণ চায়।"));
        Host.back(favourites);

        // The negative button confirms deleting all; the toast appears and the list adapter drops
        // to zero items.
        shadowOf(favourites).clickMenuItem(R.id.menu_delete_all);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("\u09b8\u09ac \u09a6\u09c1\u2018\u0986 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.recycler_common_fast)).getAdapter().getItemCount());
    }

    @Test
    public void favouritePlaysItsClipAndWithTheQariFolderCompleteDoesNotDownloadAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Host.home();
        Host.tapRow(home, 4);
        RecyclerView rabbana = tab((AppCompatActivity) Host.next(home), 0);
        row(rabbana, 0).findViewById(R.id.favourite).performClick();
        row(rabbana, 1).findViewById(R.id.favourite).performClick();
        // A finished download: the qari's folder holds its 95 clips, but not the second dua's (removed since).
        File folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "hani_rifai");
        folder.mkdirs();
        // i runs from 0 to 94, making s1_001 to s1_095, except i == 1 gives old002.mp3 in place of
        // s1_002.mp3. That is still 95 files, matching the two tabs' 46 + 49 duas.
        for (int i = 0; i < 95; i++) new File(folder, (i == 1 ? "old" : "s1_") + String.format(Locale.ROOT, "%03d", i + 1) + ".mp3").createNewFile();

        Host.rowMenu(home, 4, 1);
        AppCompatActivity favourites = (AppCompatActivity) Host.next(home);
        RecyclerView saved = list(favourites.findViewById(android.R.id.content), R.id.recycler_common_fast);
        // Favourite row 0 is the first dua, whose s1_001 exists, so it plays on
        // DuaListAdapter.mediaPlayer at once; the second tap stops it.
        row(saved, 0).findViewById(R.id.btn_play).performClick();
        assertTrue(DuaListAdapter.mediaPlayer.isPlaying());
        row(saved, 0).findViewById(R.id.btn_play).performClick();

        // Row 1's clip is missing, yet after the positive answer only a toast appears, and the
        // download queue stays empty.
        row(saved, 1).findViewById(R.id.btn_play).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void cardSheetCopiesSharesAndReports() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity duas = duas();
        View card = row(tab(duas, 1), 0);

        // Copy-translation puts the second tab's first translation on the clipboard; full-text
        // share carries its Arabic.
        sheet(card, R.id.copy, R.id.copy_translate);
        assertTrue(Host.clipboard().contains("হে আমার রব! আমার জ্ঞান বাড়িয়ে দিন।"));

        sheet(card, R.id.share, R.id.share_full_text);
        Intent shared = started(duas).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("رَبِّ زِدْنِي عِلْمًا"));

        // The image share opens a ShareDialogFragment tagged "dialog". Its button starts a chooser
        // streaming a file from the app's provider, and the dialog is dismissed before reporting.
        sheet(card, R.id.share, R.id.share_image);
        DialogFragment picture = (DialogFragment) duas.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(picture instanceof ShareDialogFragment);
        picture.getDialog().findViewById(R.id.shareImageButton).performClick();
        Intent image = started(duas).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getPackageName() + ".provider", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        picture.dismiss();

        // Report starts a SENDTO mail whose text names the dua's surah header.
        sheet(card, R.id.report);
        Intent mail = started(duas);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("সুরা ত্বহা ১১৪"));
    }

    @Test
    public void arabicSearchListsTheDuaWithItsWordsSharesItsPictureAndOpensItsTafseer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Home opens with word by word on and searches with the Quran radio button. The wait ends
        // when the title counts one hit.
        AppCompatActivity results = search(Host.home("see_wordbyword"), 2, R.id.radioQuran, "علما ٤٩");
        waitFor(() -> String.valueOf(results.getSupportActionBar().getTitle()).contains("১ টি"));
        RecyclerView hits = list(results.findViewById(android.R.id.content), R.id.recycler_search);
        View card = row(hits, 0);
        assertTrue(texts(card).contains("আমাকে বাড়িয়ে দিন"));
        sheet(card, R.id.share, R.id.share_image);
        Intent picture = started(results).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getPackageName() + ".provider", ((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Tapping the hit opens SearchTafseerFragment in the search container with that dua's
        // tafseer.
        card.findViewById(R.id.qDuaViewerRL).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tafseer = results.getSupportFragmentManager().findFragmentById(R.id.search_container);
        assertTrue(tafseer instanceof SearchTafseerFragment);
        assertTrue(texts(page(tafseer.getView(), R.id.tafseerContainer)).contains("সুরা ত্বহা ১১৪ رَبِّ এই দু‘আয় বান্দা তার রবের কাছে কল্যাণ চায়।"));
    }

    @Test
    public void searchWithNoHitSaysNothingWasFound() throws Exception {
        // A tafseer search with no match shows the no-data text instead of a list.
        AppCompatActivity results = search(Host.home(), 2, R.id.radioTafseer, "অজানা");
        TextView empty = results.findViewById(R.id.tv_no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", empty.getText().toString());
    }

    @Test
    public void bookInfoShowsContent1() throws Exception {
        Activity home = Host.home();
        // Entry 0 of row 4's menu opens book info, with the info title and this book's sample
        // text.
        Host.rowMenu(home, 4, 0);
        AppCompatActivity info = (AppCompatActivity) Host.next(home);
        assertEquals(app.getString(R.string.book_info_bn), info.getSupportActionBar().getTitle());
        assertTrue(((TextView) info.findViewById(R.id.bookInfoTv)).getText().toString().contains("পরিচিতি 1"));
    }

    @Test
    public void feedbackWritesAMailAboutTheBook() throws Exception {
        Activity home = Host.home();
        // In this book's menu entry 2 is feedback: a "mailto:" intent whose subject holds the book
        // name.
        Host.rowMenu(home, 4, 2);
        Intent mail = started(home);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.quranic_dua)));
    }

    // ---- the user's steps

    /** Home (these switches flipped in Settings) -> the book's row, through the install dialog, to the dua screen. */
    private static AppCompatActivity duas(String... switches) throws Exception {
        // The switches are passed to Host.home before the row is tapped, so the dua screen is
        // built with them set.
        Activity home = Host.home(switches);
        Host.tapRow(home, 4);
        return (AppCompatActivity) Host.next(home);
    }

    /** Selects the tab and returns its list, laid out. */
    private static RecyclerView tab(AppCompatActivity duas, int index) {
        TabLayout tabs = duas.findViewById(R.id.tabs);
        tabs.getTabAt(index).select();
        // Idling lets the tab change reach the pager before its child fragments are inspected.
        ShadowLooper.idleMainLooper();
        Fragment main = duas.getSupportFragmentManager().findFragmentById(R.id.qdua_container);
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            // The first resumed child page is taken as the selected tab's page, and the first
            // RecyclerView in its view is returned through Screen.list.
            if (page.isResumed()) {
                RecyclerView list = Host.find(page.getView(), RecyclerView.class);
                return list(page.getView(), list.getId());
            }
        }
        // Reached when no child page is resumed.
        throw new AssertionError("no tab " + index);
    }

    /** The page a tafseer pager shows, laid out. */
    private static View page(View root, int pagerId) {
        // The root gets an exact 720 x 2000 layout so the pager creates and places its pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2000);
        // The pager's first child is its internal RecyclerView, and that list's first child is the
        // page now shown.
        RecyclerView pages = (RecyclerView) ((ViewGroup) root.findViewById(pagerId)).getChildAt(0);
        return pages.getChildAt(0);
    }

    // ---- the host's part

    /** The id of the download the app asked for last. */
    private long download() {
        // Reads the id from the first row of a query over all requests; the test fails if there is
        // no request.
        Cursor requests = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(requests.moveToFirst());
        return requests.getLong(requests.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
    }

    /**
     * Does what DownloadManager does when the app's download ends: the zip (of these few short clips) is where the
     * request asked for it, the request is marked successful, and the completion is broadcast with its id.
     */
    private void completeDownload(String... clips) throws Exception {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor requests = downloads.query(new DownloadManager.Query());
        assertTrue(requests.moveToFirst());
        long id = requests.getLong(requests.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        // The shadow request is marked successful, as the app may check the status before using
        // the file.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The zip is written at the local URI the request asked for; its parent folder is made
        // first so the stream can open.
        File zip = new File(Uri.parse(requests.getString(requests.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String clip : clips) {
                out.putNextEntry(new ZipEntry(clip));
                // Each clip gets the same 10 bytes, so the unpacked files exist and are not empty.
                out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
                out.closeEntry();
            }
        }
        // The broadcast carries the request's own id, and the looper is idled so the app's
        // receiver handles it before the test goes on.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
    }

    private static void assertPlaying(String clip) {
        // Passes only if the static ayah player is playing and its source path ends with the given
        // clip path.
        assertTrue(DuaAdapter.ayahPlayer.isPlaying());
        assertTrue(shadowOf(DuaAdapter.ayahPlayer).getSourceUri().getPath().endsWith(clip));
    }
}
