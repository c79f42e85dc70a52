/*
 * Shows the salat entries as horizontally swiped pages, using every entry or only the entries
 * whose content matches while the static search query in SearchOptionsDialog is non-null. onCreate
 * puts an empty ViewerPageAdapter in the pager at once and starts a worker thread that reads the
 * entries and both title lists from SalatRepository. The worker then posts to the main thread to
 * install a filled adapter at the intent's start position. A page callback keeps the toolbar title
 * in step with the page, and onPause records the visible entry's index in the full list. The push
 * receiver works only between onResume and onPause, and every resume forces the Bengali locale.
 */
package com.elrevio.markazulquran.books.yoursalat.viewer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter5.ViewerPageAdapter;
import com.elrevio.markazulquran.bookmark.database.SalatRepository;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.search.dialog.FontSizeDialog;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YourSalatViewer extends AppCompatActivity {
    private BroadcastReceiver pushReceiver;
    /**
     * Message of the last push broadcast, set by the receiver right before showPushDialog reads
     * it.
     */
    private String pushMessage;
    /**
     * Index to open once loading ends; from the "position" intent extra, otherwise 0.
     */
    private int startPosition;
    private static final String TAG = YourSalatViewer.class.getSimpleName();
    /**
     * A public ProgressDialog created in onCreate.
     */
    public ProgressDialog progressDialog;
    private ViewPager2 viewPager;
    private ViewerPageAdapter pagerAdapter;
    /**
     * Replaced from the worker thread; during a search it holds only the matching entries, so
     * pager indexes differ from entry ids.
     */
    private ArrayList<SalatEntry> pages;
    private List<String> pageTitles; // titles of all pages
    /**
     * onPageScrolled indexes these lists by pager position, so entry i of the list in use must
     * title page i.
     */
    private List<String> filteredPageTitles; // titles of the pages matching the search query

    // Loads the pages, filtered by the search query if one is set
    private ArrayList<SalatEntry> loadPages() {
        SalatRepository salatRepository = SalatRepository.getInstance(this);
        ArrayList<SalatEntry> salatEntries;

        // Only a null query means no search; any non-null value, empty included, takes the
        // filtered branch.
        if (SearchOptionsDialog.searchQuery != null) {
            salatEntries = salatRepository.searchSalatByContent(SearchOptionsDialog.searchQuery);
            Log.d(TAG, "filter");
        } else {
            salatEntries = salatRepository.getAllSalat();
            Log.d(TAG, "non filter");
        }
        return salatEntries;
    }

    // Load pages asynchronously
    private void loadPagesAsync() {
        // Each call makes its own single-thread executor; shutdown below still lets the submitted
        // task finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SalatRepository salatRepository = SalatRepository.getInstance(YourSalatViewer.this);
                pageTitles = salatRepository.getChapterTitles();
                // Fetched whatever the query is; the list is read only while the query is
                // non-null.
                filteredPageTitles = salatRepository.searchChapterTitles(SearchOptionsDialog.searchQuery);
                // loadPages also runs on this worker thread, so the repository is never queried on
                // the main thread.
                pages = loadPages();

                // Update UI on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The filled adapter replaces the empty placeholder from onCreate rather
                        // than updating it.
                        pagerAdapter = new ViewerPageAdapter(YourSalatViewer.this, pages);
                        pagerAdapter.notifyDataSetChanged();

                        viewPager.setAdapter(pagerAdapter);
                        // No animation; startPosition indexes the list just loaded, which is the
                        // filtered one under a search.
                        viewPager.setCurrentItem(startPosition, false);
                        Log.d(TAG, "arrayList size " + pages.size());
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * One-button alert around pushMessage; only the registered receiver calls it.
     */
    private void showPushDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.firebaseDialogTitle));
        builder.setMessage(pushMessage);
        builder.setPositiveButton(getResources().getString(R.string.jazakallah), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so it can intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showFirstRunDialog() {
        // TarabiViewer uses the same file and key, so the notice is shown once across both
        // viewers.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_VIEWER", MODE_PRIVATE);

        // A missing key counts as true, so the notice appears on the first run.
        if (sharedPreferences.getBoolean("isFirstRunViewer", true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.alert_dialog_text_new));
            builder.setPositiveButton("জাযাকাল্লাহ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

            // Mark the dialog as shown
            sharedPreferences.edit().putBoolean("isFirstRunViewer", false).apply();

        }
    }


    /**
     * Restarts the viewer at the current pager index; under a search the new instance rebuilds the
     * same filtered list from the static query, so the index still points at the same entry.
     */
    public void restart() {
        // finish() only schedules the teardown, so viewPager is still readable below.
        finish();
        Intent intent = new Intent(this, YourSalatViewer.class);
        intent.putExtra("position", viewPager.getCurrentItem());
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation covers this activity closing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Make the toolbar title scroll as a marquee
        try {
            // Reads Toolbar's private mTitleTextView field by reflection; a missing field only
            // prints a stack trace and leaves the title as it is.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView title = (TextView) titleField.get(toolbar);

            // With a null field no marquee is set up.
            if (title != null) {
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                title.setFocusable(true);
                title.setFocusableInTouchMode(true);
                title.requestFocus();
                title.setSingleLine(true);
                // A marquee scrolls only while its view is selected; the limit of -1 below loops
                // it without end.
                title.setSelected(true);
                title.setMarqueeRepeatLimit(-1);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        Window window = this.getWindow();

        // Exact version matches: only API 21 and 22 set the status bar colour, and both branches
        // do the same thing.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        // Created here but never shown in this class.
        progressDialog = new ProgressDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 when the extras lack the key.
            startPosition = extras.getInt("position");
        }

        // Empty until the worker replaces it, so early reads find no entries.
        pages = new ArrayList<>();
        // Runs before viewPager is assigned below; the worker's result is posted to the main
        // looper and therefore handled only after onCreate returns.
        loadPagesAsync();

        // Placeholder adapter so the pager is set before the data arrives.
        pagerAdapter = new ViewerPageAdapter(this, new ArrayList<>());
        viewPager = findViewById(R.id.container_viewer);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() { // Updates the toolbar title while paging
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Chooses titles the same way loadPages chooses entries. Example: a query matching
                // entries 3 and 9, at pager position 1, reads filteredPageTitles.get(1), which
                // must be entry 9's title.
                if (SearchOptionsDialog.searchQuery != null) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(filteredPageTitles.get(position));
                    }
                } else {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(pageTitles.get(position));
                    }
                }
            }
        });

        // KeepScreenOn defaults to false; the flag is cleared in that case so the window follows
        // the setting either way.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean keepScreenOn = pref.getBoolean("KeepScreenOn", false);

        if (keepScreenOn) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        AdView adView = findViewById(R.id.adView_viewer);
        AdRequest adRequest;
        List<String> testDeviceIds = new ArrayList<>();
        // The test device list is applied to the global MobileAds configuration before the request
        // is built.
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A loaded ad makes the banner visible; a failed one sets it to GONE, which also frees its
        // space.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
            }
        });

        // Shown only after the pager and the ads are set up.
        showFirstRunDialog();

        // Assigned at the end of onCreate, which still comes before onResume registers it.
        pushReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Registration completion subscribes to the "global" topic; a push saves its
                // message and shows the dialog.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    pushMessage = intent.getStringExtra("message");
                    showPushDialog();
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // The font size item from this menu is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_font_size, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Up closes the screen with the same slide transition as the back key.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (id == R.id.fontSizeWeb) {
            Bundle bundle = new Bundle();
            bundle.putString("ref", "your_salat");
            // The bundle identifies this viewer to FontSizeDialog as "your_salat".
            FontSizeDialog.show(getSupportFragmentManager(), bundle);
        }

        // Both branches fall through, so the framework's default result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Save the current page position
        SharedPreferences sharedPrefs = getSharedPreferences("your_salat_pager", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // apply() is asynchronous. The stored value is the visible entry's index in the full list;
        // under a search the pager holds only the matches, so it comes from the entry id.
        int position = viewPager.getCurrentItem();
        // Uses the raw index when pages is still empty. Example: matches with ids 4 and 10, viewed
        // at pager index 1, store 10 - 1 = 9; with no search, the pager index itself is stored.
        if (SearchOptionsDialog.searchQuery != null && pages != null && position < pages.size()) {
            position = pages.get(position).getId() - 1;
        }
        editor.putInt("PAGER_POSITION_YOUR_SALAT", position);
        editor.apply();

        // One call drops the receiver from both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied on every resume, including a return from another screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

        // Registered with two separate filters; onReceive branches on the action.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));

        AppInitializer.init(getApplicationContext());
        // Each resume sets Bengali as the JVM default and on the base context's resources,
        // overriding the device language for resources loaded afterwards.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

}
