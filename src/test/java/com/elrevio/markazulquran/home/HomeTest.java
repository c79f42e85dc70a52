/*
 * Exercises app start and the home screen through Robolectric and the Host helpers. Covered are
 * the splash screen's one-time database install and its retry, the home list of books with its
 * texts and icons, and drag reordering saved in the "UserSettings" preferences. Further tests
 * cover each row's destination, push-message dialogs and the topic subscription, the storage
 * permission prompt with the keep-screen-on flag, and the hidden ad banner. Helpers lay out the
 * RecyclerView at 720 by 1280 so view holders exist, advance the paused main looper by set
 * durations, and count home-screen starts caused by background install work.
 */
package com.elrevio.markazulquran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elrevio.markazulquran.Host.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.app.MessagingService;
import com.elrevio.markazulquran.bookmark.ui.YourSalatListFragment;
import com.elrevio.markazulquran.bookmarks.SubjectListFragment;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.books.hafeziquran.fragment.HafeziMainFragment;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.dashboard.ui.activity.SplashActivity;
import com.elrevio.markazulquran.dua.ui.MunajatFragment;
import com.elrevio.markazulquran.fragment.InvitationListFragment;
import com.elrevio.markazulquran.fragments.LastProphetFragment;
import com.elrevio.markazulquran.library.manzil.ui.ManzilFragment;
import com.elrevio.markazulquran.prophetsdua.ProphetsDuaMainFragment;
import com.elrevio.markazulquran.library.dewan.ui.QasidaFragment;
import com.elrevio.markazulquran.salat.ui.ProphetSalatListFragment;
import com.elrevio.markazulquran.taklid.ui.TaklidListFragment;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start, the home list, its rows, push messages, permission and ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Application context for files, preferences and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Preferences file named after the package, where the install code stores dbVersion,
     * sQuranDbVersion and qDuaDbVersion.
     */
    private SharedPreferences packagePrefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * A RecyclerView in a test has no real size. It is measured and laid out at 720 by 1280 on
     * every call, so the visible rows are bound before their view holders are read.
     */
    private static RecyclerView list(Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /**
     * Runs pending main-looper work first, so a fragment transaction posted by a tap is committed
     * before the shown fragment is read.
     */
    private static Fragment shown(Activity home) {
        ShadowLooper.idleMainLooper();
        return Host.shown(home);
    }

    /**
     * Moves the paused main looper's clock forward by time, running delayed messages such as the
     * long-press timeout and drawer animation frames.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The texts of the snackbars now on the screen. */
    private static String snackbars(View view) {
        // Walks the tree depth first and collects, one per line, the text of every view whose id
        // is the Material snackbar text id.
        StringBuilder texts = new StringBuilder();
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(snackbars(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void firstStartInstallsTheDatabaseAndTheSecondSkipsIt() throws Exception {
        Activity home = Host.home();
        File db = app.getDatabasePath("markaz");
        assertTrue(home instanceof MainActivity);
        assertTrue(db.exists());
        // The first start copies the database and stores version 11.
        assertEquals(11, packagePrefs().getInt("dbVersion", 0));

        // Stamps the file with a known time. If the second start copied the database again, this
        // time would change.
        assertTrue(db.setLastModified(1000000L));
        // The second launch goes straight on to MainActivity and finishes the splash screen,
        // leaving the stamp unchanged.
        Activity splash = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1000000L, db.lastModified());
    }

    @Test
    public void aFailedDatabaseInstallIsTriedAgainOnTheNextStart() throws Exception {
        Host.home();
        File db = app.getDatabasePath("markaz");
        File folder = db.getParentFile();
        // An update is due, and the databases folder can't take the new copy.
        packagePrefs().edit().putInt("dbVersion", 10).commit();
        for (File file : folder.listFiles()) assertTrue(file.delete());
        // A plain file where the databases folder should be makes the copy fail.
        assertTrue(folder.delete() && folder.createNewFile());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Host.start(launch);
        // A failed install still opens home exactly once and keeps the stored version at 10, so
        // the next start tries again.
        assertEquals(1, homesOpened());
        assertEquals(10, packagePrefs().getInt("dbVersion", 0));

        // With the folder restored, the retry copies the database and stores version 11.
        assertTrue(folder.delete() && folder.mkdir());
        Host.start(launch);
        assertEquals(1, homesOpened());
        assertTrue(db.exists());
        assertEquals(11, packagePrefs().getInt("dbVersion", 0));
    }

    @Test
    public void turningTheScreenDuringTheInstallOpensHomeOnce() throws Exception {
        // A fresh process makes the splash screen start its install from scratch.
        Host.newProcess();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Rotating recreates the splash screen while the install runs, yet homesOpened must still
        // count a single MainActivity start.
        RuntimeEnvironment.setQualifiers("+land");
        splash.configurationChange();
        assertEquals(1, homesOpened());
    }

    /** How many times the splash screen's install work opened the home screen, once it has. */
    private static int homesOpened() throws InterruptedException {
        List<String> started = new ArrayList<>();
        Runnable collect = () -> {
            // Drains the application's queue of started activities, keeping the class name of each
            // intent that has an explicit component.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) started.add(next.getComponent().getClassName());
            }
        };
        // Polls until MainActivity has been started at least once.
        waitFor(() -> {
            collect.run();
            return started.contains(MainActivity.class.getName());
        });
        // A second install, had one started, ends well within this.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        collect.run();
        // Counts the MainActivity starts; a count above 1 means a second install also opened home.
        return Collections.frequency(started, MainActivity.class.getName());
    }

    @Test
    public void homeShowsTheNineteenBooksUnderTheTitleAndDrawerToggle() throws Exception {
        // Type 5's recitations are complete when its reciter folder holds 18 files.
        File manzilAudio = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "m_hani_rifai");
        assertTrue(manzilAudio.mkdirs());
        // Creates 0.mp3 through 17.mp3, so the manzil row at index 4 shows the done cloud icon
        // while the first row shows the other cloud icon.
        for (int i = 0; i < 18; i++) assertTrue(new File(manzilAudio, i + ".mp3").createNewFile());

        Activity home = Host.home();
        RecyclerView list = list(home);
        // The adapter must hold 19 book rows.
        assertEquals(19, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("হাফেজি কুরআন", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("হাফেজি ও তাজবিদ কুরআন", ((TextView) first.findViewById(R.id.count)).getText().toString());
        assertEquals("১১৪ সুরা, ৩০ পারা", ((TextView) first.findViewById(R.id.chapterCount)).getText().toString());
        assertEquals(R.drawable.ic_book_hafezi_quran, icon(first, R.id.thumbnail));
        assertEquals(R.drawable.ic_outline_cloud_queue_black_24dp, icon(first, R.id.cloudCheck));
        View manzil = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("মানযিল", ((TextView) manzil.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.ic_outline_cloud_done_24, icon(manzil, R.id.cloudCheck));
        View emaan = Host.row(home, 19);
        assertEquals("ঈমান সবার আগে", ((TextView) emaan.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.ic_book_emaan_first, icon(emaan, R.id.thumbnail));

        assertEquals(app.getString(R.string.app_name), ((AppCompatActivity) home).getSupportActionBar().getTitle());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton in the toolbar, which includes the drawer toggle.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Twenty steps of 50 ms, each drawing the decor view, let the drawer's opening animation
        // run to its end before isDrawerOpen is checked.
        for (int frame = 0; frame < 20; frame++) {
            idle(Duration.ofMillis(50));
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static int icon(View row, int id) {
        // Resource id the ImageView's drawable was created from, read through Robolectric's
        // drawable shadow.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aDraggedRowKeepsItsPlaceOnTheNextStart() throws Exception {
        Activity home = Host.home();
        RecyclerView list = list(home);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout starts the drag.
        idle(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Drag the first book down below the second one.
        for (int step = 1; step <= 6; step++) {
            // Six moves of a quarter row each carry the finger 1.5 rows down. Laying out again
            // between moves lets the list swap rows as the finger passes.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + step * first.getHeight() * 0.25f, 0));
            list(home);
            idle(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + 1.5f * first.getHeight(), 0));
        idle(Duration.ofSeconds(1));
        // After the drop, type 2 is first and type 1 second.
        assertEquals(2, titleType(list(home), 0));
        assertEquals(1, titleType(list(home), 1));

        // Leaving the home screen keeps the order; the next start shows it.
        Host.leave(home);
        // Leaving the screen saves the order as JSON under AllItemsList, which now begins with
        // type 2.
        assertTrue(app.getSharedPreferences("UserSettings", Context.MODE_PRIVATE)
                .getString("AllItemsList", "").startsWith("[{\"type\":2,"));
        Activity again = Host.home();
        assertEquals(2, titleType(list(again), 0));
        assertEquals(1, titleType(list(again), 1));
        // Type 3 keeps its third place after the restart.
        assertEquals(3, titleType(list(again), 2));
    }

    @Test
    public void aListSavedByAnOlderBuildIsDroppedOnce() throws Exception {
        // An older build's saved order names icons this build does not have.
        app.getSharedPreferences("UserSettings", Context.MODE_PRIVATE).edit().putString("AllItemsList",
                "[{\"type\":2,\"title\":\"old\",\"thumbnail\":12345,\"cloudIcon\":12345}]").commit();
        Activity home = Host.home();
        // The saved list is dropped, so home falls back to all 19 rows in the default order with
        // type 1 first.
        assertEquals(19, list(home).getAdapter().getItemCount());
        assertEquals(1, titleType(list(home), 0));
    }

    /** The book type of the title shown at this position. */
    private static int titleType(RecyclerView list, int position) {
        String title = ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
        // Maps the first three books' titles to types 1 to 3; any other title gives -1.
        String[] titles = {"হাফেজি কুরআন", "তাফসীরে তাওযীহুল কুরআন", "বিষয়ভিত্তিক কুরআন"};
        for (int i = 0; i < titles.length; i++) if (titles[i].equals(title)) return i + 1;
        return -1;
    }

    @Test
    public void eachRowOpensItsBook() throws Exception {
        // Pairs of row type and the fragment that row must show. Each pass opens a fresh home
        // screen, so one book's screen never sits under the next tap.
        Object[] screens = {
                1, HafeziMainFragment.class, 5, ManzilFragment.class, 7, MunajatFragment.class, 8, com.elrevio.markazulquran.masailofprayer.fragment.ChapterListFragment.class,
                9, ProphetSalatListFragment.class, 10, YourSalatListFragment.class,
                11, com.elrevio.markazulquran.ui.fragment.ChapterListFragment.class, 12, InvitationListFragment.class,
                13, com.elrevio.markazulquran.tarabi.ui.ChapterListFragment.class,
                14, com.elrevio.markazulquran.library.mazhab.ui.ChapterListFragment.class, 15, TaklidListFragment.class,
                16, com.elrevio.markazulquran.ui2.ChapterListFragment.class, 17, QasidaFragment.class,
                18, LastProphetFragment.class, 6, ProphetsDuaMainFragment.class};
        for (int i = 0; i < screens.length; i += 2) {
            Activity home = Host.home();
            Host.tapRow(home, (Integer) screens[i]);
            // The message names the type, so a failure shows which row failed.
            assertEquals("type " + screens[i], screens[i + 1], shown(home).getClass());
        }

        Activity home = Host.home();
        // Types 2 and 19 open no screen; each shows a snackbar with its own message instead.
        Host.tapRow(home, 2);
        assertTrue(snackbars(home.getWindow().getDecorView()).contains("খুব শীঘ্রই অবমুক্ত করা হবে"));
        Host.tapRow(home, 19);
        assertTrue(snackbars(home.getWindow().getDecorView()).contains("অনুমতির অপেক্ষায় আছে"));

        // Types 3 and 4 first install their databases behind a progress dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Host.tapRow(home, 3);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.downloadProgress));
        // The install finishes off the main thread. waitFor polls until the subject list is shown,
        // after which sQuranDbVersion must be 2.
        waitFor(() -> shown(home) instanceof SubjectListFragment);
        assertEquals(2, packagePrefs().getInt("sQuranDbVersion", 0));

        Activity again = Host.home();
        // Leave out the permission prompts the starts have queued.
        while (shadowOf(again).getNextStartedActivity() != null) continue;
        // Type 4 installs its own database and then opens QDuaActivity as a new activity instead
        // of a fragment.
        Host.tapRow(again, 4);
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.downloadProgress));
        // Waits for the started intent without consuming it, so the next line can read it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(QDuaActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, packagePrefs().getInt("qDuaDbVersion", 0));
    }

    @Test
    public void pushMessagesShowTheDialogAndTheTokenSubscribesToGlobal() throws Exception {
        Activity home = Host.home();
        // Builds the messaging service directly and feeds it a data message carrying a "message"
        // key.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("message", "সালাম");
        service.onMessageReceived(new RemoteMessage(message));
        ShadowLooper.idleMainLooper();
        // The message text must appear in a dialog over the home screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("সালাম", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The device's Firebase settings, offline, as a build with them has.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FirebaseApp firebase = FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("project").setGcmSenderId("1").build());
        firebase.setDataCollectionDefaultEnabled(false);
        try {
            service.onNewToken("token");
            SharedPreferences topics = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            // The subscription to the global topic must appear in the queue that Firebase keeps in
            // its own preferences file.
            waitFor(() -> topics.getString("topic_operation_queue", "").contains("S!global"));
        } finally {
            // Deleting the FirebaseApp in finally keeps the static instance from lasting into
            // other tests, even when waitFor fails.
            firebase.delete();
        }
    }

    @Test
    public void storagePermissionIsAskedUntilGrantedAndKeepScreenOnIsHonoured() throws Exception {
        Activity home = Host.home();
        // The home screen requests permissions on start, and write storage is the second
        // permission asked.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        // KeepScreenOn is unset, so the window flag must be off.
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Request code 101; denying both permissions makes the next start ask again.
        home.onRequestPermissionsResult(101, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Activity second = Host.home();
        assertNotNull(shadowOf(second).getLastRequestedPermission());
        // Granting both permissions stops the prompt on later starts.
        second.onRequestPermissionsResult(101, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KeepScreenOn", true).commit();
        Activity third = Host.home();
        // After the grant no request is made, and with KeepScreenOn set to true the window keeps
        // the screen on.
        assertNull(shadowOf(third).getLastRequestedPermission());
        assertTrue((third.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void adsLoadNothingAndHideTheBanner() throws Exception {
        Activity home = Host.home();
        // Four seconds let the banner's ad request run before the tajweed page opens.
        idle(Duration.ofSeconds(4));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_tajweed, 0);
        idle(Duration.ofSeconds(1));
        AdView banner = home.findViewById(R.id.adView_tajweed);
        // With no ad loaded, the tajweed banner must be GONE and the activity must still be
        // running.
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(home.isFinishing());
    }
}
