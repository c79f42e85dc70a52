/*
 * Robolectric tests that open the Manzil book from row 5 of the home list and check its paged
 * verse view, recitation through AyahAdapter's static media player, the clip download and unzip
 * path, the display preferences and the row's overflow menu. Each test gets a fresh home activity
 * from start(), and every media source reports a 300 ms duration, so a clip's completion can be
 * reached by idling the clock. The preferences and files a test writes before tapping row 5 decide
 * which layout, qari and clips the fragment finds when it opens.
 */
package com.elrevio.markazulquran.books1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.library.manzil.ui.ManzilFragment;
import com.elrevio.markazulquran.ui.adapter.AyahAdapter;
import com.elrevio.markazulquran.utils.TypefaceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Book 5 (Manzil) from the home list: its verses, recitation, download, display settings and ⋮ menu. */
@RunWith(RobolectricTestRunner.class)
public class ManzilTest {

    /**
     * Robolectric's application, used throughout for strings, preferences, granted permissions,
     * the external files directory and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt by start() before each test; every test reaches the book by tapping its row 5.
     */
    private AppCompatActivity home;

    @Before
    public void start() throws Exception {
        // The host's player: every clip it is given lasts 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        home = (AppCompatActivity) Host.home();
    }

    @Test
    public void rowOpensTheVersesOnePageEach() {
        Host.tapRow(home, 5);
        assertTrue(Host.shown(home) instanceof ManzilFragment);
        assertEquals(app.getString(R.string.manzil), home.getSupportActionBar().getTitle());
        ViewPager2 pages = home.findViewById(R.id.manzil_pager);
        assertEquals(View.GONE, home.findViewById(R.id.manzil_list).getVisibility());
        assertEquals(5, pages.getAdapter().getItemCount());
        View verse = verse(0);
        assertEquals("১", Host.text(verse, R.id.manzilNo));
        assertEquals("নমুনা আয়াত ১", Host.text(verse, R.id.header_title));
        assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", Host.text(verse, R.id.arabic));
        assertEquals("পরম করুণাময় অতি দয়ালু আল্লাহর নামে।", Host.text(verse, R.id.text_inner));
    }

    @Test
    public void playButtonPlaysTheChosenQarisClipStopsAndResets() throws Exception {
        // Storage permission is granted and a clip file exists for the verse, which is the
        // difference from the download test, where the file is absent and a download is offered
        // instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("select_qari", "al_afasy").commit();
        // Clips sit in a folder named after the qari key, under the app's external Music
        // directory, with one-based two-digit names: the verse at pager position 1 uses 02.mp3.
        File clip = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "m_al_afasy/02.mp3");
        clip.getParentFile().mkdirs();
        // An empty file is enough, because the shadow player takes the clip's duration from the
        // provider set in start().
        new FileOutputStream(clip).close();
        Host.tapRow(home, 5);
        ImageView play = verse(1).findViewById(R.id.btn_play);

        play.performClick();
        // The player lives in a static field of AyahAdapter and is read right after the tap that
        // started it.
        MediaPlayer player = AyahAdapter.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(shows(play, R.attr.state_pause));
        play.performClick();
        // END means the player was released, not just paused, so a later play needs a new
        // instance.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shows(play, R.attr.state_play));

        play.performClick();
        assertTrue(shows(play, R.attr.state_pause));
        // Idling 300 ms reaches the provider's duration, so completion fires and the button falls
        // back to its play state.
        Host.idle(300);
        assertTrue(shows(play, R.attr.state_play));

        play.performClick();
        // Read again because the earlier player was released; leaving with back must release this
        // one as well.
        player = AyahAdapter.mediaPlayer;
        Host.back(home);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void missingClipsAreDownloadedAndUnzippedForTheQari() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tapRow(home, 5);
        verse(0).findViewById(R.id.btn_play).performClick();
        // The positive button accepts the download offer.
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The destination of the first queued request gives the path the app expects the archive
        // at.
        File zip = new File(shadowOf(shadowOf(manager).getRequest(0)).getDestination().getPath());
        // No select_qari preference was written here, so the archive requested is the hani_rifai
        // one.
        assertEquals("m_hani_rifai.zip", zip.getName());

        // The host's part: the zip of 18 short clips lands where the request said, and the completion is broadcast.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int clip = 1; clip <= 18; clip++) {
                // Locale.ROOT keeps the digits ASCII whatever the default locale is: clip 7
                // becomes m_hani_rifai/07.mp3.
                out.putNextEntry(new ZipEntry(String.format(java.util.Locale.ROOT, "m_hani_rifai/%02d.mp3", clip)));
                out.write(new byte[]{1});
                out.closeEntry();
            }
        }
        // Download id 0 is the one the shadow manager gave the first request fetched above.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        File clips = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "m_hani_rifai");
        // Extraction is awaited by polling until the qari's folder holds all 18 files.
        Host.waitFor(() -> clips.list() != null && clips.list().length == 18);

        // The clip for verse 0 now exists, so the same tap plays it instead of offering a
        // download.
        verse(0).findViewById(R.id.btn_play).performClick();
        assertTrue(AyahAdapter.mediaPlayer.isPlaying());
        Host.back(home);
        // Back on the home list, the row's cloud icon shows the book's clips as downloaded.
        ImageView cloud = Host.row(home, 5).findViewById(R.id.cloudCheck);
        assertEquals(R.drawable.ic_outline_cloud_done_24, shadowOf(cloud.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void displaySettingsApplyToTheVerses() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pageView", "vertical").putString("TEXT_FONT", "Noore_Huda.ttf").putBoolean("see_tajweed", true)
                .putBoolean("see_translation", false).putInt("mMySeekBarArabic", 31).putInt("mMySeekBarBangla", 21).commit();
        Host.tapRow(home, 5);
        RecyclerView list = home.findViewById(R.id.manzil_list);
        assertEquals(View.GONE, home.findViewById(R.id.manzil_pager).getVisibility());
        View first = Host.row(list, 0);
        TextView arabic = first.findViewById(R.id.arabic);
        assertEquals("بِسْمِ اللَّهِ الرَّحْمَانِ الرَّحِيمِ", arabic.getText().toString());
        assertSame(TypefaceCache.getInstance().getTypeface(app, "fonts/Noore_Huda.ttf"), arabic.getTypeface());
        // Stored sizes are applied minus one: a seek bar value of 31 gives 30 sp, and 21 gives 20
        // sp.
        assertEquals(sp(30), arabic.getTextSize(), 0.01);
        assertEquals(sp(20), ((TextView) first.findViewById(R.id.text_inner)).getTextSize(), 0.01);
        // The translation view still gets its size but is hidden, since see_translation is false.
        assertEquals(View.GONE, first.findViewById(R.id.text_inner).getVisibility());
        // Row 4 is a verse whose tajweed markup turns into coloured spans.
        Spanned tajweed = (Spanned) ((TextView) Host.row(list, 4).findViewById(R.id.arabic)).getText();
        assertTrue(tajweed.getSpans(0, tajweed.length(), ForegroundColorSpan.class).length > 0);
    }

    @Test
    public void rowMenuOpensBookInfoAndFeedback() throws Exception {
        Host.rowMenu(home, 5, 0);
        AppCompatActivity info = (AppCompatActivity) Host.next(home);
        assertEquals("বই পরিচিতি", info.getSupportActionBar().getTitle());
        assertTrue(Host.text(info.getWindow().getDecorView(), R.id.bookInfoTv).startsWith("বইয়ের পরিচিতি 2"));
        Host.rowMenu(home, 5, 1);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.manzil)));
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child; jumping without
     * animation binds the page, so the row at that adapter position can be fetched.
     */
    private View verse(int position) {
        ViewPager2 pages = home.findViewById(R.id.manzil_pager);
        pages.setCurrentItem(position, false);
        return Host.row((RecyclerView) pages.getChildAt(0), position);
    }

    /**
     * Looks for the custom state attribute, such as state_pause or state_play, in the button's
     * current drawable state set.
     */
    private static boolean shows(ImageView button, int state) {
        return Arrays.stream(button.getDrawableState()).anyMatch(s -> s == state);
    }

    /**
     * Converts sp to pixels with the app's display metrics, for comparison with getTextSize, which
     * reports pixels.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }
}
