/*
 * Drives the home screen's navigation drawer through Host helpers and checks where each item
 * leads. In-app pages are checked by fragment class, toolbar title, checked menu item and body
 * text, and the donate screen as a new activity. The rate, more-apps, feedback, share and exit
 * items are checked by the intents they start or by the activity finishing. The tajweed page is
 * checked for its coloured rule spans and for the raw clip each play button starts. The settings
 * page is checked by tapping its controls and reading the stored values back from the default
 * SharedPreferences.
 */
package com.elrevio.markazulquran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.elrevio.markazulquran.Host.shown;
import static com.elrevio.markazulquran.Host.tapEnd;
import static com.elrevio.markazulquran.Host.title;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.DonateActivity;
import com.elrevio.markazulquran.preferences.SettingsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawer's destinations. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Robolectric's application context, used to resolve expected strings and colours and to read
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * AppCompatDelegate's default night mode is static, so without this reset the dark theme
     * chosen in the settings test would carry over into later tests.
     */
    @After
    public void followTheSystemTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void pagesOpenUnderTheirTitles() throws Exception {
        Activity home = Host.home();
        // Rows of four entries: menu item id, expected fragment class, title string, and a body
        // string to look for in the page, or null where no body text is checked.
        Object[] pages = {
                R.id.nav_askFatwa, AskFatwaFragment.class, R.string.nav_ask_fatwa, R.string.ask_fatwa_text,
                R.id.nav_talumuddin, TalimuddinFragment.class, R.string.nav_talimuddin, null,
                R.id.nav_app_info, AppInfoFragment.class, R.string.nav_app_info, R.string.app_info_text,
                R.id.nav_about_us, AboutUsFragment.class, R.string.nav_about_us, R.string.about_us_text,
                R.id.nav_home, BookListFragment.class, R.string.app_name, null};
        // Stepping by 4 handles one row per pass. The last row returns to home, so the checked
        // drawer item is also tested on the way back.
        for (int i = 0; i < pages.length; i += 4) {
            Host.drawer(home, (Integer) pages[i]);
            assertEquals(pages[i + 1], shown(home).getClass());
            assertEquals(app.getString((Integer) pages[i + 2]), title(home));
            // The chosen item must be marked as checked in the NavigationView, not only open its
            // page.
            assertEquals(pages[i], ((NavigationView) home.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
            if (pages[i + 3] != null) {
                assertTrue(viewText(shown(home).getView()).contains(app.getString((Integer) pages[i + 3])));
            }
        }

        // Donate opens its own activity instead of swapping a fragment, so the test takes the next
        // activity started from the home screen.
        Host.drawer(home, R.id.nav_donate);
        Activity donate = Host.next(home);
        assertTrue(donate instanceof DonateActivity);
        assertEquals(app.getString(R.string.nav_donate), title(donate));
        assertTrue(viewText(donate.findViewById(android.R.id.content)).contains(app.getString(R.string.donate_text)));
    }

    /**
     * Flattens a view tree's text depth first. A TextView gives its own text, a ViewGroup joins
     * its children's texts with a newline after each, and any other view gives an empty string.
     * Callers then look for a string with contains.
     */
    private static String viewText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(viewText(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return text.toString();
    }

    @Test
    public void tajweedColoursTheRulesAndPlaysTheirClips() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 300 ms clip, so prepare succeeds and each player can reach
        // STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each MediaPlayer the app creates adds its shadow here, so the newest player is always
        // the last element.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity home = Host.home();
        Host.drawer(home, R.id.nav_tajweed);
        assertTrue(shown(home) instanceof TajweedFragment);
        assertEquals(app.getString(R.string.tajweed), title(home));

        Spanned ghunna = (Spanned) ((TextView) home.findViewById(R.id.ghunna)).getText();
        // The first foreground span on the ghunna text must carry the ghunna colour and cover
        // exactly the marked letters compared on the next line.
        ForegroundColorSpan colour = ghunna.getSpans(0, ghunna.length(), ForegroundColorSpan.class)[0];
        assertEquals(ContextCompat.getColor(app, R.color.color_ghunna), colour.getForegroundColor());
        assertEquals("نّ", ghunna.subSequence(ghunna.getSpanStart(colour), ghunna.getSpanEnd(colour)).toString());
        Spanned example = (Spanned) ((TextView) home.findViewById(R.id.ghunnaExample)).getText();
        assertTrue(example.getSpans(0, example.length(), ForegroundColorSpan.class).length > 0);

        // buttons and clips are parallel arrays: clicking the i-th button must start the i-th raw
        // clip.
        int[] buttons = {R.id.gunna_play, R.id.ikhfa_play, R.id.idgham_play, R.id.wakf_play, R.id.iqlab_play,
                R.id.qolqolah_play};
        int[] clips = {R.raw.ghunna, R.raw.ikhfa, R.raw.idgham, R.raw.wakf, R.raw.iqlab, R.raw.qolqalah};
        for (int i = 0; i < buttons.length; i++) {
            ImageView button = home.findViewById(buttons[i]);
            button.performClick();
            // Each click creates a new player, so the player for this button is the last one
            // added.
            ShadowMediaPlayer player = players.get(players.size() - 1);
            assertEquals(clips[i], player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            // A playing button must show its pause state, which is read from the button's drawable
            // state set.
            assertTrue(Arrays.stream(button.getDrawableState()).anyMatch(state -> state == R.attr.state_pause));
        }
    }

    @Test
    public void tajweedClipThatCannotBePreparedLeavesTheScreenUp() throws Exception {
        // A null MediaInfo makes the source impossible to prepare. The test only checks that the
        // tajweed page is still the shown fragment after the looper has run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        Activity home = Host.home();
        Host.drawer(home, R.id.nav_tajweed);
        home.findViewById(R.id.gunna_play).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof TajweedFragment);
    }

    @Test
    public void settingsAreReadBackWhereTheCodeReadsThem() throws Exception {
        Activity home = Host.home();
        Host.drawer(home, R.id.nav_settings);
        SettingsFragment settings = (SettingsFragment) shown(home);
        assertEquals(app.getString(R.string.nav_settings), title(home));
        RecyclerView list = settings.getListView();

        // The preview preference row holds the Arabic size seekbar and the font, translation,
        // tafseer and tajweed controls, so all of them are looked up inside that row.
        View preview = Host.preference(list, "textViewPreference");
        // The taps on these three seekbars leave the values 40, 30 and 4 that are read back below.
        tapEnd(preview.findViewById(R.id.seekbar_arabic));
        tapEnd(Host.preference(list, "mMySeekBarBangla").findViewById(R.id.seekbar));
        tapEnd(Host.preference(list, "mMySeekBarWeb").findViewById(R.id.seekbarWeb));
        preview.findViewById(R.id.selectFontLinear).performClick();
        // Index 2 picks the third font entry, which is stored as Amiri_Regular.ttf.
        choose(2);
        preview.findViewById(R.id.SeeTranslateLinear).performClick();
        // Each tap flips a stored switch: translation and tafseer end false, and tajweed ends
        // true.
        preview.findViewById(R.id.seeTafseerLinear).performClick();
        preview.findViewById(R.id.SeeTajWeedLinear).performClick();
        Host.preference(list, "pageView").performClick();
        choose(1);
        Host.preference(list, "select_qari").performClick();
        choose(1);
        Host.preference(list, "KeepScreenOn").performClick();
        // Runs any posted preference writes before the values are read back.
        ShadowLooper.idleMainLooper();

        // Each read passes a default that differs from the expected value, so a key that was never
        // written fails its assertion.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(40, prefs.getInt("mMySeekBarArabic", 27));
        assertEquals(30, prefs.getInt("mMySeekBarBangla", 19));
        assertEquals(4, prefs.getInt("mMySeekBarWeb", 2));
        assertEquals("Amiri_Regular.ttf", prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf"));
        assertFalse(prefs.getBoolean("see_translation", true));
        assertFalse(prefs.getBoolean("see_tafseer", true));
        assertTrue(prefs.getBoolean("see_tajweed", false));
        assertEquals("vertical", prefs.getString("pageView", "horizontal"));
        assertEquals("al_afasy", prefs.getString("select_qari", "hani_rifai"));
        assertTrue(prefs.getBoolean("KeepScreenOn", false));

        // The theme dialog is posted to the looper, so the looper runs before choose picks index
        // 1, which is stored as "dark".
        Host.preference(list, "themePref").performClick();
        ShadowLooper.idleMainLooper();
        choose(1);
        assertEquals("dark", prefs.getString("themePref", "default"));
        // Choosing dark must also switch AppCompat to night mode at once, not only store the
        // value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Picks an entry of the choice dialog now shown. */
    private static void choose(int index) {
        // Runs the looper so the dialog is showing, then clicks row index of its list, passing
        // index as both position and id. A second idle lets the click's handlers and writes
        // finish.
        ShadowLooper.idleMainLooper();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(index), index, index);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storeMailShareAndExitLeaveTheApp() throws Exception {
        // The device has the Play Store.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // Registering the store activity with a launcher filter makes the store look installed, so
        // the rate and more-apps items use it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
        Activity home = Host.home();

        Host.drawer(home, R.id.nav_rate);
        // Rate must open the store's details page for this app's own package.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(home).getNextStartedActivity().getData());

        Host.drawer(home, R.id.nav_more_app);
        Intent more = shadowOf(home).getNextStartedActivity();
        // More apps must be sent to the store package, with data whose host is checked on the next
        // line.
        assertEquals("com.android.vending", more.getComponent().getPackageName());
        assertEquals("play.google.com", more.getData().getHost());

        Host.drawer(home, R.id.nav_feedback);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.app_name)));

        Host.drawer(home, R.id.nav_apk_share);
        // Both share items start a chooser, and the intent being shared sits inside it as
        // EXTRA_INTENT.
        Intent apk = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = apk.getParcelableExtra(Intent.EXTRA_STREAM);
        // The apk is copied into the external cache under ExtractedApk and shared through the
        // package's ".provider" authority.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(new File(app.getExternalCacheDir(), "ExtractedApk/markazreader.apk").isFile());

        Host.drawer(home, R.id.nav_link_share);
        Intent link = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link share must carry the download link in its text.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/download"));

        Host.drawer(home, R.id.nav_exit);
        // The exit item finishes the home activity.
        assertTrue(home.isFinishing());
    }
}
