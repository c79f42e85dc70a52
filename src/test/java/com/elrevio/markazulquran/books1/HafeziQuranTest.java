/*
 * Tests book 1 as opened from the home list. Before each test, a fresh app taps row 1 and keeps
 * the home activity and the HafeziMainFragment found in main_container. Most tests click rows and
 * only read the intent the shadow application recorded, checking its "position" extra without
 * starting the viewer. The viewer tests let Host.next start it for real. The download test also
 * plays the host's part: it writes the zip where the DownloadManager request points and broadcasts
 * the completion. Lists are given an explicit measure and layout pass before view holders are
 * read.
 */
package com.elrevio.markazulquran.books1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.Host;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.fragment.HafeziMainFragment;
import com.elrevio.markazulquran.books.hafeziquran.viewer.HafeziViewer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Book 1 (Hafezi Quran) from the home list: its tabs, lists, page viewer, page download and ⋮ menu. */
@RunWith(RobolectricTestRunner.class)
public class HafeziQuranTest {

    /**
     * Permissions, preferences and recorded intents are all read and set through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity home;
    private HafeziMainFragment main;

    @Before
    public void openBook() throws Exception {
        // @Before runs before every test, so each test gets a new process and a freshly opened
        // book.
        home = Host.home();
        Host.tapRow(home, 1);
        // The cast fails if tapping row 1 did not put this fragment in main_container.
        main = (HafeziMainFragment) ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
    }

    @Test
    public void rowOpensTabsPageStripAndLastPageButton() {
        TabLayout tabs = main.getView().findViewById(R.id.tabs);
        assertEquals("সূরা", tabs.getTabAt(0).getText().toString());
        assertEquals("পারা", tabs.getTabAt(1).getText().toString());
        assertEquals("বুকমার্ক", tabs.getTabAt(2).getText().toString());
        // The second tab is selected at start, not the first.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(app.getString(R.string.hafezi_quran), ((AppCompatActivity) home).getSupportActionBar().getTitle());
        // The page strip holds 30 items.
        assertEquals(30, ((RecyclerView) main.getView().findViewById(R.id.horizontalRecyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.getView().findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void surahSearchFiltersAndRowOpensViewerAtStartPage() throws Exception {
        // The surah tab's list uses recycler_common_fast, while the para and bookmark tabs use
        // recycler_common.
        RecyclerView list = showTab(0).findViewById(R.id.recycler_common_fast);
        assertEquals(114, list.getAdapter().getItemCount());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The query is the surah number in Bengali digits, matching the row label checked below.
        // It narrows the 114 rows to one.
        search.setQuery("১১৪", false);
        // Idling lets the filter's result reach the adapter before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        // Without the layout pass no view holder exists and findViewHolderForAdapterPosition
        // returns null.
        View row = layout(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("সূরা ১১৪", ((TextView) row.findViewById(R.id.suraName)).getText().toString());
        row.performClick();
        // The click only records the viewer intent. Its position extra is 565 for the 114th surah.
        assertEquals(565, viewerIntent().getIntExtra("position", -1));
    }

    @Test
    public void paraListOpensOneQuarterGroupAtATimeAndChildOpensViewer() throws Exception {
        RecyclerView list = showTab(1).findViewById(R.id.recycler_common);
        // The para list fills asynchronously, so the test waits for all 30 groups before tapping.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);
        // Tapping group 0 adds its children: 34 minus 30 groups leaves 4 child rows.
        layout(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(34, list.getAdapter().getItemCount());
        // Position 5 is group 1 once group 0's children occupy positions 1 to 4. The count stays
        // 34, so only one group's children are shown at a time.
        layout(list).findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(34, list.getAdapter().getItemCount());
        View child = layout(list).findViewHolderForAdapterPosition(4).itemView;
        assertEquals("পৃষ্ঠা ৩২", ((TextView) child.findViewById(R.id.child_banglaText)).getText().toString());
        child.performClick();
        // The child's label reads page 32 (in Bengali digits) and opens position 31, one below the
        // shown page number.
        assertEquals(31, viewerIntent().getIntExtra("position", -1));
    }

    @Test
    public void starredSurahShowsInBookmarksTab() throws Exception {
        RecyclerView surahs = showTab(0).findViewById(R.id.recycler_common_fast);
        // Position 2 holds the third surah, which is why the bookmark row below reads surah 3.
        layout(surahs).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgButton_Favourite).performClick();
        RecyclerView bookmarks = showTab(2).findViewById(R.id.recycler_common);
        // The bookmarks tab loads its list asynchronously after it is shown.
        waitFor(() -> bookmarks.getAdapter() != null && bookmarks.getAdapter().getItemCount() == 1);
        View row = layout(bookmarks).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("সূরা ৩", ((TextView) row.findViewById(R.id.suraName)).getText().toString());
    }

    @Test
    public void pageStripAndLastPageButtonOpenViewer() throws Exception {
        RecyclerView strip = main.getView().findViewById(R.id.horizontalRecyclerview);
        layout(strip).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Strip item 1 gives position 21, and item 2 gives 41 in the next test, a step of 20 per
        // item.
        assertEquals(21, viewerIntent().getIntExtra("position", -1));
        // commit() writes synchronously, so the fab's click reads 300 straight away.
        app.getSharedPreferences("lastPage_Hifz", Context.MODE_PRIVATE).edit().putInt("PAGE_POSITION", 300).commit();
        main.getView().findViewById(R.id.fab).performClick();
        assertEquals(300, viewerIntent().getIntExtra("position", -1));
    }

    @Test
    public void viewerShowsDownloadedPagesInvertedAtNightAndSavesPageOnPause() throws Exception {
        // With storage permission granted and all pages present, the viewer shows no dialog, which
        // the assertNull below checks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Night mode is switched on before the viewer starts, and the color filter on the page
        // image is checked later.
        RuntimeEnvironment.setQualifiers("+night");
        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HafeziPages");
        dir.mkdirs();
        for (int page = 1; page <= 610; page++) {
            // %03d pads the page number to three digits, giving Page001 through Page610. The files
            // are empty.
            new FileOutputStream(new File(dir, String.format(java.util.Locale.ROOT, "Page%03d", page))).close();
        }
        RecyclerView strip = main.getView().findViewById(R.id.horizontalRecyclerview);
        layout(strip).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity viewer = Host.next(home);
        assertNull(ShadowDialog.getLatestDialog());
        ViewPager2 pager = viewer.findViewById(R.id.viewpager_container_hafezi);
        assertEquals(610, pager.getAdapter().getItemCount());
        assertEquals(41, pager.getCurrentItem());
        // The pager's inner RecyclerView needs a layout pass before the holder for page 41 exists.
        ImageView image = layout((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(41)
                .itemView.findViewById(R.id.image_container_hafezi);
        assertNotNull(image.getColorFilter());
        // Picasso decodes on its own threads and hands results over after a delay on the (fake) clock.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNotNull(image.getDrawable());

        pager.setCurrentItem(42, false);
        // Pausing the viewer makes it store the current item, 42, under PAGE_POSITION.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(viewer);
        assertEquals(42, app.getSharedPreferences("lastPage_Hifz", Context.MODE_PRIVATE).getInt("PAGE_POSITION", -1));
    }

    @Test
    public void missingPagesAreDownloadedAndUnzipped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No page files exist in this test, so the viewer asks to download them. The positive
        // button queues the request and finishes the viewer.
        main.getView().findViewById(R.id.fab).performClick();
        Activity viewer = Host.next(home);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        // getRequest(0) looks the request up by id 0, the same id the completion broadcast below
        // carries.
        assertEquals("HafeziPages.zip", shadowOf(request).getDestination().getLastPathSegment());

        // The host's part: the zip lands where the request said, and the completion is broadcast.
        File zip = new File(shadowOf(request).getDestination().getPath());
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int page = 1; page <= 610; page++) {
                // Each entry sits under a HafeziPages/ folder in the zip and holds a single byte.
                out.putNextEntry(new ZipEntry(String.format(java.util.Locale.ROOT, "HafeziPages/Page%03d", page)));
                out.write(new byte[]{1});
                out.closeEntry();
            }
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        File pages = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "HafeziPages");
        // Unzipping happens off the main thread, so the test polls until all 610 files exist.
        waitFor(() -> pages.list() != null && pages.list().length == 610);
        // Four seconds of fake clock pass so that exactly one notification has been posted.
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Back returns to the home list, where row 1's cloud icon should now show the done
        // drawable.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        ImageView cloud = Host.row(home, 1).findViewById(R.id.cloudCheck);
        assertEquals(R.drawable.ic_outline_cloud_done_24, shadowOf(cloud.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutPermissionOrNetworkTheViewerSaysSo() throws Exception {
        // Without the storage permission, the viewer's dialog message contains the permission word
        // checked below.
        main.getView().findViewById(R.id.fab).performClick();
        Host.next(home);
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) permission.findViewById(android.R.id.message)).getText().toString().contains("পারমিশন"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network tells the app it is offline, so the download is refused and a
        // toast is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.getView().findViewById(R.id.fab).performClick();
        Activity viewer = Host.next(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        // The toast is matched by a prefix written as escaped Bengali characters.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df"));
    }

    @Test
    public void rowMenuOpensAppsOrTheirDownloadAndFeedback() throws Exception {
        // Back leaves the book for the home list, so Host.row can find row 1.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        Host.rowMenu(home, 1, 0);
        // While the app is not installed, item 0 opens a download link.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://onedrive.live.com/download"));
        Host.rowMenu(home, 1, 1);
        // Item 1 opens the store page for a different package.
        assertEquals("market://details?id=com.example.nuraniiquran", shadowOf(app).getNextStartedActivity().getDataString());
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.hafeziquran";
        // Installing the package and registering a launcher activity for it makes item 0 launch
        // that package instead.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.hafeziquran");
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.example.hafeziquran";
        launcher.activityInfo.name = "com.example.hafeziquran.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        Host.rowMenu(home, 1, 0);
        assertEquals("com.example.hafeziquran", shadowOf(app).getNextStartedActivity().getPackage());
        // Item 2 sends feedback as a SENDTO mail whose subject contains the book's name.
        Host.rowMenu(home, 1, 2);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.hafezi_quran)));
    }

    private View showTab(int index) {
        ViewPager pager = main.getView().findViewById(R.id.container_hafeziQuran);
        // The page changes without animation, and idling lets the new tab be resumed.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        // The pager resumes only the tab on screen.
        Fragment tab = main.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        return tab.getView();
    }

    private Intent viewerIntent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(HafeziViewer.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The list gets a fixed 720x4000 size, tall enough for every row these tests read.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /**
     * This allows up to 250 rounds of 20 ms. Unlike Host.waitFor, each round idles the looper
     * without moving its clock forward.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
