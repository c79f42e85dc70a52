/*
 * Runs the app's main screen: a toolbar with a navigation drawer whose items swap section
 * fragments into R.id.main_container, open other screens, or share the app. onCreate adds the book
 * list fragment under the tag MAIN_FRAGMENT, builds the drawer toggle and menu fonts, and may ask
 * for storage permission. showFragment keeps the current section on the back stack, and
 * onBackPressed unwinds it and restores the drawer indicator. One broadcast receiver, registered
 * in onResume and unregistered in onPause, subscribes to a messaging topic or shows a push message
 * dialog. On pause a shared media player is released, and on destroy the download and temp folders
 * are deleted when storage permission is held.
 */
package com.elrevio.markazulquran.dashboard.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.AppConfig;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.TypefaceSpan2;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaListAdapter;
import com.elrevio.markazulquran.home.AboutUsFragment;
import com.elrevio.markazulquran.home.AppInfoFragment;
import com.elrevio.markazulquran.home.AskFatwaFragment;
import com.elrevio.markazulquran.home.BookListFragment;
import com.elrevio.markazulquran.home.TajweedFragment;
import com.elrevio.markazulquran.home.TalimuddinFragment;
import com.elrevio.markazulquran.preferences.SettingsFragment;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static and set in onCreate; onBackPressed re-enables its drawer indicator once the back
     * stack is empty.
     */
    public static ActionBarDrawerToggle toggle;
    public static View shadowView;
    public LinearLayout navHeader;
    /**
     * Static and reassigned from findViewById in onCreate, onNavigationItemSelected and
     * onBackPressed, so each of those reads the drawer of the current layout.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity;
     * it runs the delayed drawer actions and the ad initialisation.
     */
    private final Handler handler = new Handler();
    private NavigationView navigationView;
    private BroadcastReceiver receiver;
    /**
     * Written by the receiver just before showPushDialog reads it as the dialog message.
     */
    private String pushMessage;
    /**
     * Taken at construction and used only for back stack counts and pops, while transactions are
     * begun from getSupportFragmentManager().
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Each section fragment is created once per activity instance and reused, so its isAdded()
     * check tells whether that section is already on screen.
     */
    final Fragment askFatwaFragment = new AskFatwaFragment();
    final Fragment talumuddinFragment = new TalimuddinFragment();
    final Fragment tajweedFragment = new TajweedFragment();
    final Fragment settingsFragment = new SettingsFragment();
    final Fragment appInfoFragment = new AppInfoFragment();
    final Fragment aboutUsFragment = new AboutUsFragment();
    /**
     * Assigned in onDestroy only below API level Q, and only read there under the same check.
     */
    private File tempDirectory;
    /**
     * First child of the content root, found in onCreate and passed to AppUtils.rateApp.
     */
    private ViewGroup contentView;


    /**
     * Loads the typeface from assets again on every call and spans it over the whole title,
     * inclusive at both ends, so the item shows its text in that font.
     */
    private void setMenuFont(MenuItem menuItem) {
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Kalpurush.ttf");
        SpannableString styledString = new SpannableString(menuItem.getTitle());
        styledString.setSpan(new TypefaceSpan2("", font), 0, styledString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(styledString);
    }

    /**
     * position indexes top-level menu items only, so it must lie between 0 and the menu size minus
     * one; submenu items cannot be reached this way.
     */
    public void setNavCheckedItem(int position) {
        navigationView.getMenu().getItem(position).setChecked(true);
    }

    public boolean hasStoragePermission() {
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for read and write storage together under request code 101, which
     * onRequestPermissionsResult matches to record the outcome.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions
                (MainActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
    }

    /**
     * Opens a chooser for a plain-text send intent that carries the download message.
     */
    public void shareLink() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "মারকাযুল কুরআন ডাউনলোড লিংক: https://app.example/download");
        startActivity(Intent.createChooser(shareIntent, "\u09b2\u09bf\u0982\u0995 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
    }

    /**
     * Depth first: children are deleted before their directory, because File.delete does not
     * remove a directory that still has entries. The results of delete are ignored.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }
        file.delete();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this activity pass through
        // its interceptors.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Goes back to the fragment tagged MAIN_FRAGMENT, the book list added in onCreate, only
        // when it is not attached; the back stack entry is popped, so a later back press with an
        // empty stack finishes the activity.
        if (id == R.id.nav_home) {
            // Each fragment swap is posted 280 ms later, so it runs after the drawer close at the
            // end of this method has begun.
            handler.postDelayed(() -> {
                Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
                if (currentFragment != null) {
                    if (!currentFragment.isAdded()) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        // Slide animations only; this transaction is not added to the back stack.
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        fragmentTransaction.replace(R.id.main_container, currentFragment);
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                        drawerLayout.closeDrawer(GravityCompat.START);
                        fragmentTransaction.commit();
                    }
                }
            }, 280);

        } else if (id == R.id.nav_askFatwa) {
            handler.postDelayed(() -> {
                if (askFatwaFragment != null) {
                    // Skipped when this fragment is already attached, so tapping the section
                    // already shown changes nothing; the other section branches follow the same
                    // rule.
                    if (!askFatwaFragment.isAdded()) {
                        //show fragment
                        showFragment(askFatwaFragment);
                    }
                }
            }, 280);
        } else if (id == R.id.nav_talumuddin) {
            handler.postDelayed(() -> {
                if (talumuddinFragment != null) {
                    if (!talumuddinFragment.isAdded()) {
                        //show fragment
                        showFragment(talumuddinFragment);
                    }
                }
            }, 280);
        } else if (id == R.id.nav_tajweed) {
            handler.postDelayed(() -> {
                if (tajweedFragment != null) {
                    if (!tajweedFragment.isAdded()) {
                        //show fragment
                        showFragment(tajweedFragment);
                    }
                }
            }, 280);
        } else if (id == R.id.nav_donate) {
            handler.postDelayed(() -> {
                Intent donateIntent = new Intent(MainActivity.this, DonateActivity.class);
                startActivity(donateIntent);
            }, 280);
        } else if (id == R.id.nav_settings) {
            handler.postDelayed(() -> {
                if (settingsFragment != null) {
                    if (!settingsFragment.isAdded()) {
                        //show fragment
                        showFragment(settingsFragment);
                    }
                }
            }, 280);

        } else if (id == R.id.nav_rate) {
            // Uses a 350 ms delay rather than 280; contentView is passed through to
            // AppUtils.rateApp.
            handler.postDelayed(() -> AppUtils.rateApp(MainActivity.this, contentView), 350);
        } else if (id == R.id.nav_feedback) {
            // Returns at once, so this branch skips the drawer close at the end of the method.
            AppUtils.sendFeedback(this, getString(R.string.app_name));
            return true;
        } else if (id == R.id.nav_more_app) {
            // Acts only when the com.android.vending package has a launch intent; that intent is
            // turned into ACTION_VIEW on the store URI, otherwise nothing opens and the drawer
            // just closes.
            Intent moreAppIntent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
            if (moreAppIntent != null) {
                moreAppIntent.setAction(Intent.ACTION_VIEW);
                moreAppIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(moreAppIntent);
            }
        } else if (id == R.id.nav_app_info) {
            handler.postDelayed(() -> {
                if (appInfoFragment != null) {
                    if (!appInfoFragment.isAdded()) {
                        //show fragment
                        showFragment(appInfoFragment);
                    }
                }
            }, 280);

        } else if (id == R.id.nav_about_us) {
            handler.postDelayed(() -> {
                if (aboutUsFragment != null) {
                    if (!aboutUsFragment.isAdded()) {
                        //show fragment
                        showFragment(aboutUsFragment);
                    }
                }
            }, 280);

        } else if (id == R.id.nav_exit) {
            // Ends the activity; the drawer close below still runs on the finishing activity.
            finish();
        } else if (id == R.id.nav_apk_share) {
            shareApk();
        } else if (id == R.id.nav_link_share) {
            shareLink();
        }
        // Looks the drawer up again and closes it for every branch that did not return early.
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, so one back press never both closes the drawer and pops
        // a fragment.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager manager = getSupportFragmentManager();
            // Runs queued commits and pops first so the count includes them, for example a
            // showFragment commit not yet executed.
            manager.executePendingTransactions();
            // With nothing on the stack the default behaviour finishes the activity.
            if (manager.getBackStackEntryCount() < 1) {
                super.onBackPressed();
            } else {
                // Each step is flushed at once so the recount sees the pop: with one entry the
                // count goes from 1 to 0 and the hamburger indicator comes back.
                manager.executePendingTransactions();
                manager.popBackStack();

                manager.executePendingTransactions();
                if (manager.getBackStackEntryCount() < 1) {
                    toggle.setDrawerIndicatorEnabled(true);
                }
            }
        }
    }

    /**
     * Copies the installed APK from app.sourceDir into the external cache and shares it through a
     * FileProvider URI; on an IOException the stack trace is printed and nothing is shared.
     */
    private void shareApk() {
        ApplicationInfo app = getApplicationContext().getApplicationInfo();
        String filePath = app.sourceDir;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        File originalApk = new File(filePath);
        try {
            // Directory ExtractedApk under the external cache; if it is missing and cannot be
            // created, the method returns without sharing.
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            if (!tempFile.isDirectory()) {
                if (!tempFile.mkdirs()) {
                    return;
                }
            }

            // Named from the app label with spaces removed and lowercased, so a label of My App
            // gives myapp.apk; an existing file is reused and overwritten by the copy below.
            tempFile = new File(tempFile.getPath() + "/" + getString(app.labelRes).replace(" ", "").toLowerCase() + ".apk");
            //if file doesn't exists, then create it
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return;
                }
            }

            InputStream in = new FileInputStream(originalApk);
            OutputStream out = new FileOutputStream(tempFile);

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            Log.d("Main Activity", "File copied");
            // The authority is the package name plus .provider, which has to match a FileProvider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            Intent shareIntent = Intent.createChooser(intent, "APK \u09ab\u09be\u0987\u09b2 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8");
            // Grants read and write on the URI to each package whose activity resolves the chooser
            // intent.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivity(shareIntent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog showing pushMessage with one button that only dismisses it.
     */
    private void showPushDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        builder.setTitle(getString(R.string.firebaseDialogTitle));
        builder.setMessage(pushMessage);

        builder.setPositiveButton(getResources().getString(R.string.jazakallah), (dialog, which) -> dialog.dismiss());
        // Showing Alert Message
        builder.show();

    }

    /**
     * Replaces the container content with the given section and records it under the back stack
     * name MAIN_FRAGMENT. An existing entry is popped first, and that pop is queued ahead of this
     * commit, so going from Tajweed to Settings leaves only Settings on the stack and back returns
     * to the book list.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Enter and exit animations for the forward change, enter_from_right when popping back,
        // and 0 for no exit animation on pop.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                R.anim.enter_from_right, 0);
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.addToBackStack("MAIN_FRAGMENT");
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        // Closes the drawer here too, before the commit is queued.
        drawerLayout.closeDrawer(GravityCompat.START);
        fragmentTransaction.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppConfig.setup(this);
        //Create Broadcast receiver for FCM
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    pushMessage = intent.getStringExtra("message");
                    showPushDialog();
                }
            }
        };
        // Ad SDK initialisation is posted 3000 ms after creation; its completion callback does
        // nothing.
        handler.postDelayed(() -> MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        }), 3000);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // Only on a fresh start; after recreation the fragment manager restores its fragments, so
        // the book list is added just once.
        if (savedInstanceState == null) {
            Fragment bookListFragment = new BookListFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.main_container, bookListFragment, "MAIN_FRAGMENT");
            fragmentTransaction.commit();
        }
        SharedPreferences previousPreferences = getSharedPreferences("hasRunBefore", Context.MODE_PRIVATE);
        boolean hasRun = previousPreferences.getBoolean("hasRun_dialog", false);
        // Runtime prompts apply above API 22. The request is skipped once hasRun_dialog is true,
        // which is only set after a grant, so a denial leads to another prompt on the next
        // creation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!hasStoragePermission()) {
                if (!hasRun) {
                    requestStoragePermission();
                }
            }
        }

        shadowView = findViewById(R.id.shadow_view_main);
        //Initialise share Preference
        SharedPreferences appSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        //Check whether KeepScreenOn is enabled or not
        boolean isScreenAwakeEnabled = appSharedPreferences.getBoolean("KeepScreenOn", false);
        //If it is true
        if (isScreenAwakeEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's home icon; syncState makes the icon match whether the
        // drawer is open.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        navHeader = headerView.findViewById(R.id.nav_header);
        Menu navItems = navigationView.getMenu();
        // Fonts go on every top-level item and, when it has a submenu, on each item of that
        // submenu, one level deep.
        for (int i = 0; i < navItems.size(); i++) {
            MenuItem nodeItem = navItems.getItem(i);
            SubMenu subMenu = nodeItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    setMenuFont(subMenuItem);
                }
            }
            setMenuFont(nodeItem);
        }

        // On API 24 and up the StrictMode method is looked up and invoked by reflection; any
        // failure is printed and startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method disableDeathOnFileUriExposureMethod = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                disableDeathOnFileUriExposureMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Window window = this.getWindow();
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // API 21 and 22 get the same treatment: the window draws the system bar backgrounds,
        // translucency is cleared, and the status bar gets lolipopStatusBarColor.
        if (currentApiVersion == Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        if (currentApiVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

    }

    @Override
    protected void onDestroy() {
        // Any exception during cleanup is printed so that super.onDestroy still runs.
        try {
            File downloadsDir;
            // This path is the app-specific Downloads directory. The whole directory is wiped, not
            // just temporary files.
            String downloadsPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // Below Q a legacy temp folder on shared storage is also targeted; on Q and later
            // tempDirectory stays unset and is not read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String oldTempFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MarkazulQuran/Temp";
                tempDirectory = new File(oldTempFile);
            }
            downloadsDir = new File(downloadsPath);

            // Deletion happens only while the write permission is held.
            if (hasStoragePermission()) {
                //Delete all files
                if (downloadsDir.exists()) {
                    deleteRecursively(downloadsDir);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (tempDirectory.exists()) {
                        deleteRecursively(tempDirectory);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so broadcasts are handled only between resume
        // and pause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();

        // The player lives in a static field of DuaListAdapter; it is stopped, reset, released and
        // cleared only while playing, so a paused player is left as is.
        MediaPlayer mediaPlayer = DuaListAdapter.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            DuaListAdapter.mediaPlayer.stop();
            DuaListAdapter.mediaPlayer.reset();
            DuaListAdapter.mediaPlayer.release();
            DuaListAdapter.mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order requested;
        // the flag is written only inside the grant check, so the stored value is always true.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences previousPreferences = getSharedPreferences("hasRunBefore", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = previousPreferences.edit();
                editor.putBoolean("hasRun_dialog", grantResults[0] == PackageManager.PERMISSION_GRANTED);
                editor.apply();
            }

        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered under two filters, one per action.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
        AppInitializer.init(getApplicationContext());

        // Forces the Bengali locale on every resume, both as the JVM default and in the base
        // context's resource configuration, so resources resolved afterwards come from the bn set.
        String languageCode = "bn";
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }
}
