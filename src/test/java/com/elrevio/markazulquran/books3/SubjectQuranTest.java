/*
 * Robolectric tests that drive book 3, the subject-wise Quran, as a user would: Host opens the
 * home list, and row 3 installs the database behind a progress dialog and then shows the
 * SubjectListFragment. From there, subject() taps into a sub-topic activity, inner() reads the
 * fragment in that activity's sub_container, and ayahs() builds the ayah screen from the intent
 * the sub-topic tap started. Row-menu indices 0 to 3 of book 3 open book info, favourites, last
 * read and feedback, as the tests use them. Screen's helpers lay lists out, tap rows by their text
 * and read started intents in order.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmarks.SubjectListFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Book 3, the subject-wise Quran, from the home list. Texts the app writes as unicode escapes spell য় as the one
 * code point U+09DF, as the app does; texts from the database spell it য + nukta.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectQuranTest {

    /**
     * Matched exactly against row texts by tap() and against the action-bar title, so it must
     * match the shown text character for character.
     */
    private static final String SIFAT = "আল্লাহ তায়ালার সীফাত-গুণাবলী";
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void rowTapInstallsTheDatabaseThenListsTheSubjects() throws Exception {
        // The dialog is checked right after the tap, while the install is still running and its
        // dialog is the latest one.
        Activity home = Host.home();
        Host.tapRow(home, 3);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.downloadProgress));

        // waitFor polls until the install ends and the fragment is shown; only then is the stored
        // database version set.
        waitFor(() -> Host.shown(home) instanceof SubjectListFragment);
        // 0 is the default when no install has been recorded, so 2 proves the install wrote its
        // version.
        assertEquals(2, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getInt("sQuranDbVersion", 0));
        assertEquals(app.getString(R.string.subject_quran), ((AppCompatActivity) home).getSupportActionBar().getTitle());
        // list() lays the recycler out 10000 px high so that every subject row is bound; texts()
        // only sees rows that exist as children.
        List<String> subjects = texts(list(Host.shown(home).getView(), R.id.recycler_common));
        assertTrue(subjects.toString(), subjects.contains("ঈমান") && subjects.contains("উলুমুল কুরআন"));
    }

    @Test
    public void subjectListsItsSubTopicsAndTheNamesOfAllah() throws Exception {
        AppCompatActivity sub = subject(subjects(), SIFAT);
        assertEquals(SIFAT, sub.getSupportActionBar().getTitle());
        RecyclerView topics = list(inner(sub).getView(), R.id.recycler_common);
        assertTrue(texts(topics).contains("আল্লাহর একত্ব"));

        // This topic does not start an activity; it replaces the fragment in the same container,
        // so the list is looked up again through inner().
        tap(topics, "আল্লাহ তায়ালার গুণবাচক নাম");
        RecyclerView names = list(inner(sub).getView(), R.id.recycler_common);
        tap(names, "গফুর (পরম ক্ষমাশীল)");
        AppCompatActivity ayahs = (AppCompatActivity) Host.next(sub);
        assertEquals("গফুর (পরম ক্ষমাশীল)", ayahs.getSupportActionBar().getTitle());
        assertTrue(texts(ayahs.findViewById(android.R.id.content)).contains("সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।"));
    }

    @Test
    public void subjectFrom32ListsItsPartsThenThePartsTopics() throws Exception {
        AppCompatActivity sub = subject(subjects(), "উলুমুল কুরআন");
        // This subject's lists use recycler_common_fast, not recycler_common as the other subjects
        // do; its 7 parts are counted from the adapter, not the laid-out rows.
        RecyclerView parts = list(inner(sub).getView(), R.id.recycler_common_fast);
        assertEquals(7, parts.getAdapter().getItemCount());

        // Tapping a part swaps the container's fragment, so the topics are read from a freshly
        // found list.
        tap(parts, "উলুমুল কুরআন-১");
        List<String> topics = texts(list(inner(sub).getView(), R.id.recycler_common_fast));
        assertTrue(topics.toString(), topics.contains("কুরআন নাযিলের ইতিহাস"));
    }

    @Test
    public void subTopicShowsItsAyahsAndLastReadReopensThem() throws Exception {
        Activity home = Host.home();
        // Index 2 is last read; before anything is read it only puts a message in the home window
        // instead of opening a screen.
        Host.rowMenu(home, 3, 2);
        assertTrue(shown(home).contains("এখনো কিছুই পড়া হয়নি"));

        Host.tapRow(home, 3);
        waitFor(() -> Host.shown(home) instanceof SubjectListFragment);
        ActivityController<?> reading = ayahs(home, "ঈমান", "ঈমানের পরিচয়");
        AppCompatActivity ayahs = (AppCompatActivity) reading.get();
        assertEquals("ঈমানের পরিচয়", ayahs.getSupportActionBar().getTitle());
        RecyclerView cards = ayahs.findViewById(R.id.recycler_common_fast);
        List<String> seen = texts(cards);
        assertTrue(seen.toString(), seen.contains("সুরা ফাতিহা আয়াত নং ৩") && seen.contains("যিনি পরম দয়ালু, অতিশয় মেহেরবান।"));
        for (int i = 0; i < 50 && cards.getChildAdapterPosition(cards.getChildAt(0)) == 0; i++) {
            cards.scrollBy(0, 20);
        }
        reading.pause().stop();

        Host.back(home);
        Host.rowMenu(home, 3, 2);
        AppCompatActivity again = (AppCompatActivity) Host.next(home);
        assertEquals("ঈমানের পরিচয়", again.getSupportActionBar().getTitle());
        RecyclerView reopened = again.findViewById(R.id.recycler_common_fast);
        assertEquals(1, ((LinearLayoutManager) reopened.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void heartAddsAFavouriteThatTheFavouritesListShowsAndDeletes() throws Exception {
        Activity home = Host.home();
        // Index 1 is favourites, empty at first.
        Host.rowMenu(home, 3, 1);
        assertTrue(shown(home).contains("পছন্দের তালিকায় কোন আয়াত নেই"));

        Host.tapRow(home, 3);
        waitFor(() -> Host.shown(home) instanceof SubjectListFragment);
        Activity ayahs = ayahs(home, "নামায", "নামাযের গুরুত্ব").get();
        RecyclerView cards = list(ayahs.findViewById(android.R.id.content), R.id.recycler_common_fast);
        // Row 1 of the laid-out cards is hearted; idling the looper lets the snackbar appear
        // before the window texts are read.
        row(cards, 1).findViewById(R.id.favourite).performClick();
        ShadowLooper.idleMainLooper();
        // Written as escapes using the single code point U+09DF, the spelling the app itself uses.
        assertTrue(shown(ayahs).contains("\u0986\u09df\u09be\u09a4 \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"));

        Host.back(home);
        Host.rowMenu(home, 3, 1);
        AppCompatActivity favourites = (AppCompatActivity) Host.next(home);
        assertEquals("পছন্দনীয় আয়াত", favourites.getSupportActionBar().getTitle());
        RecyclerView saved = list(favourites.findViewById(android.R.id.content), R.id.recycler_common_fast);
        // Only the one card hearted above is saved.
        assertEquals(1, saved.getAdapter().getItemCount());
        assertTrue(texts(saved).contains("সুরা কদর আয়াত নং ১"));

        shadowOf(favourites).clickMenuItem(R.id.menu_delete_all);
        // The negative button is the one the test expects to delete: the toast and an empty
        // adapter follow.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("সব আয়াত মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.getAdapter().getItemCount());
    }

    @Test
    public void cardSheetCopiesSharesAndReports() throws Exception {
        // Granted up front so the share-image path can write its file; started() also skips any
        // permission-request intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = subjects();
        AppCompatActivity ayahs = (AppCompatActivity) ayahs(home, "ঈমান", "ঈমানের শাখা").get();
        // Row 0 of the ayahs; the same card is used for every sheet below.
        View card = row(list(ayahs.findViewById(android.R.id.content), R.id.recycler_common_fast), 0);

        // sheet() taps the card's overflow, then copy, then copy_arabic_dua on the sheets that
        // open in turn.
        sheet(card, R.id.copy, R.id.copy_arabic_dua);
        assertTrue(Host.clipboard().contains("قَدِيرٌ"));

        sheet(card, R.id.share, R.id.share_full_text);
        // Each started() call takes the next intent in the queue, so every share is read right
        // after its own sheet; this one is a chooser wrapping the real send intent.
        Intent chooser = started(ayahs);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("নিশ্চয় আল্লাহ"));

        sheet(card, R.id.share, R.id.share_image);
        // Share image shows a DialogFragment tagged "dialog"; its button starts a second chooser
        // whose stream URI must come from the app's package-name-plus-".provider" authority.
        DialogFragment picture = (DialogFragment) ayahs.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(picture instanceof ShareDialogFragment);
        picture.getDialog().findViewById(R.id.shareImageButton).performClick();
        Intent image = started(ayahs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getPackageName() + ".provider", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Report is a single item, so the sheet list holds only it; it starts a SENDTO mail that
        // names the ayah.
        sheet(card, R.id.report);
        Intent mail = started(ayahs);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("সুরা বাকারা আয়াত নং ২০"));
    }

    @Test
    public void topicSearchListsTheTopicsThatOpenTheirAyahsOrTheNamesOfAllah() throws Exception {
        Activity home = subjects();
        // Leaves the subject list for the home list before search() is run with index 1.
        home.onBackPressed();
        AppCompatActivity results = search(home, 1, R.id.radioTopic, "আল্লাহ");
        // The search finishes later; waitFor polls until the title reports the hit count.
        waitFor(() -> String.valueOf(results.getSupportActionBar().getTitle()).contains("২ বার"));
        RecyclerView hits = list(results.findViewById(android.R.id.content), R.id.recycler_search);

        tap(hits, "আল্লাহর একত্ব");
        AppCompatActivity ayahs = (AppCompatActivity) Host.next(results);
        assertEquals("আল্লাহর একত্ব", ayahs.getSupportActionBar().getTitle());
        assertTrue(texts(ayahs.findViewById(android.R.id.content)).contains("বলুন, তিনি আল্লাহ, এক।"));

        // The second hit opens the names inside the results activity's sub_container, not a new
        // activity, so hits is still the live list.
        tap(hits, "আল্লাহ তায়ালার গুণবাচক নাম");
        Fragment names = results.getSupportFragmentManager().findFragmentById(R.id.sub_container);
        assertTrue(texts(list(names.getView(), R.id.recycler_common)).contains("গফুর (পরম ক্ষমাশীল)"));
    }

    @Test
    public void translationSearchWithNoHitSaysNothingWasFound() throws Exception {
        Activity home = subjects();
        home.onBackPressed();
        // A word with no match makes tv_no_data visible once the search ends.
        AppCompatActivity results = search(home, 1, R.id.radioTranslation, "অজানা");
        TextView empty = results.findViewById(R.id.tv_no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("অনুবাদে কিছুই পাওয়া যায়নি", empty.getText().toString());
    }

    @Test
    public void bookInfoShowsContent29() throws Exception {
        Activity home = Host.home();
        // Index 0 is book info.
        Host.rowMenu(home, 3, 0);
        AppCompatActivity info = (AppCompatActivity) Host.next(home);
        assertEquals(app.getString(R.string.book_info_bn), info.getSupportActionBar().getTitle());
        TextView text = info.findViewById(R.id.bookInfoTv);
        assertTrue(text.getText().toString().contains("পরিচিতি 29"));
    }

    @Test
    public void feedbackWritesAMailAboutTheBook() throws Exception {
        Activity home = Host.home();
        // Index 3 is feedback, a mailto intent whose subject names the book.
        Host.rowMenu(home, 3, 3);
        Intent mail = started(home);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.subject_quran)));
    }

    @Test
    public void displaySettingsShapeTheCards() throws Exception {
        // commit() writes synchronously before the home activity is built, so the cards read these
        // values: 35 sp Arabic, translation off, tajweed on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("mMySeekBarArabic", 35)
                .putBoolean("see_translation", false).putBoolean("see_tajweed", true).commit();
        // Three more switches are flipped in Settings by Host.home before the book is opened.
        Activity ayahs = ayahs(subjects("see_bracket", "see_text_center", "justify_text"), "ঈমান", "ঈমানের শাখা").get();
        View card = row(list(ayahs.findViewById(android.R.id.content), R.id.recycler_common_fast), 0);
        TextView arabic = card.findViewById(R.id.arabic);
        assertEquals("إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ", arabic.getText().toString());
        // The ghunna of "إِنَّ", its vowel written before the shadda.
        Spanned spanned = (Spanned) arabic.getText();
        // The first colour span found within the first four characters, inside "إِنَّ".
        ForegroundColorSpan ghunna = spanned.getSpans(0, 4, ForegroundColorSpan.class)[0];
        assertEquals(ContextCompat.getColor(app, R.color.color_ghunna), ghunna.getForegroundColor());
        // The span covers the letter with its fatha and shadda.
        assertEquals("نَّ", spanned.subSequence(spanned.getSpanStart(ghunna), spanned.getSpanEnd(ghunna)).toString());
        // 35 sp converted to pixels with the display's metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, app.getResources().getDisplayMetrics()),
                arabic.getTextSize(), 0.01);
        // Only the horizontal gravity bits are compared; vertical gravity is masked off.
        assertEquals(Gravity.START, arabic.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(LineBreaker.JUSTIFICATION_MODE_INTER_WORD, arabic.getJustificationMode());
        // Hidden because see_translation was set false.
        assertFalse(card.findViewById(R.id.bengali).isShown());
    }

    // ---- the user's steps

    /** Home (these switches flipped in Settings) -> the book's row, through the install dialog, to the subject list. */
    private static Activity subjects(String... switches) throws Exception {
        // Host.home flips each named switch in Settings before the home list is used.
        Activity home = Host.home(switches);
        Host.tapRow(home, 3);
        waitFor(() -> Host.shown(home) instanceof SubjectListFragment);
        return home;
    }

    /** Taps a subject in the home's subject list and returns the sub-topic screen it starts. */
    private static AppCompatActivity subject(Activity home, String title) throws Exception {
        // Host.shown gives the home's current fragment, whose view holds the subject list.
        tap(list(Host.shown(home).getView(), R.id.recycler_common), title);
        return (AppCompatActivity) Host.next(home);
    }

    /** Subject -> sub-topic -> the ayah screen, kept as a controller so that it can be paused. */
    private static ActivityController<?> ayahs(Activity home, String subject, String topic) throws Exception {
        AppCompatActivity sub = subject(home, subject);
        // Tapping a topic starts the ayah activity as an intent rather than running it.
        tap(list(inner(sub).getView(), R.id.recycler_common), topic);
        Intent intent = started(sub);
        // Builds a new activity of the started class from that same intent; setup() runs it
        // through create, start, resume and visible.
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Idling lets the work posted during setup finish before callers read the cards.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    // ---- looking at the screen

    private static Fragment inner(AppCompatActivity sub) {
        // The fragment here is replaced on taps, so callers fetch it again after each tap instead
        // of keeping it.
        return sub.getSupportFragmentManager().findFragmentById(R.id.sub_container);
    }
}
