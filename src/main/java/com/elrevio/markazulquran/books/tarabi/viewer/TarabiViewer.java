/*
 * Shows the chapters of one book as horizontally swiped pages. It uses the whole chapter list, or
 * only the matching chapters while the static search query in SearchOptionsDialog is non-null.
 * onCreate installs an empty ViewerAdapter at once and starts a worker thread that fetches the
 * chapters and both title lists; the worker then posts back to the main thread to swap in a filled
 * adapter and jump to the position passed in the launch intent. A page callback renames the
 * toolbar from the title lists the worker filled, and onPause stores the visible chapter's index
 * in the full list. Push broadcasts are handled only between onResume and onPause, and every
 * resume forces the Bengali locale.
 */
package com.elrevio.markazulquran.books.tarabi.viewer;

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
import com.elrevio.markazulquran.viewer.adapter.ViewerAdapter;
import com.elrevio.markazulquran.tarabi.data.ChapterRepository;
import com.elrevio.markazulquran.tarabi.model.Chapter;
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

public class TarabiViewer extends AppCompatActivity {
    /**
     * Text of the latest push broadcast; the receiver sets it just before showPushDialog reads it.
     */
    private String pushMessage;
    /**
     * Created in onCreate, registered for two actions in onResume and removed in onPause, so push
     * dialogs appear only while the activity is in the foreground.
     */
    private BroadcastReceiver pushReceiver;
    /**
     * Pager index to open once the pages load; taken from the "position" intent extra, and 0 when
     * the intent has no extras.
     */
    private int startPosition;
    private static final String TAG = TarabiViewer.class.getSimpleName();

    private ViewPager2 viewPager;
    private ViewerAdapter pagerAdapter;
    /**
     * Replaced by the worker thread in loadPagesAsync; under a search it holds only the matches,
     * so a pager index and a chapter id no longer line up.
     */
    private ArrayList<Chapter> pages;
    /**
     * Both title lists are read by pager position in onPageScrolled, so item i of the list in use
     * has to be the title of page i.
     */
    private List<String> pageTitles; // titles of all pages
    private List<String> filteredPageTitles; // titles of the pages matching the search query


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the view inflation of everything this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Loads the pages, filtered by the search query if one is set
    private ArrayList<Chapter> loadPages() {
        ChapterRepository chapterRepository = ChapterRepository.getInstance(this);
        ArrayList<Chapter> chapters;

        // The query is static and shared with the search dialog; only null means no search, so any
        // non-null value, even an empty one, takes the filtered branch.
        if (SearchOptionsDialog.searchQuery != null) {
            chapters = chapterRepository.searchChapters(SearchOptionsDialog.searchQuery);
            Log.d(TAG, "filter");
        } else {
            chapters = chapterRepository.getAllChapters();
            Log.d(TAG, "non filter");
        }
        return chapters;
    }

    // Load pages asynchronously
    private void loadPagesAsync() {
        // A new single-thread executor is made per call; the shutdown below still lets the already
        // submitted task run to its end, after which the thread exits.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                ChapterRepository chapterRepository = ChapterRepository.getInstance(TarabiViewer.this);
                pageTitles = chapterRepository.getChapterTitles();
                // Called whatever the query is; onPageScrolled reads this list only while the
                // query is non-null.
                filteredPageTitles = chapterRepository.searchChapterTitles(SearchOptionsDialog.searchQuery);
                // loadPages runs on this worker thread too, so every repository call here stays
                // off the main thread.
                pages = loadPages();

                // Update UI on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built over the loaded list instead of filling the empty
                        // placeholder installed in onCreate.
                        pagerAdapter = new ViewerAdapter(TarabiViewer.this, pages);
                        pagerAdapter.notifyDataSetChanged();

                        viewPager.setAdapter(pagerAdapter);
                        // Jumps without animation; startPosition is an index into the list just
                        // loaded, which is the filtered list during a search.
                        viewPager.setCurrentItem(startPosition, false);
                        Log.d(TAG, "arrayList size " + pages.size());
                    }
                });
            }
        });
        executor.shutdown();
    }



    /**
     * Builds a one-button alert around pushMessage; only the receiver calls it, and the receiver
     * runs only while registered.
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

    public void showFirstRunDialog() {
        // YourSalatViewer reads the same file and key, so the notice appears once across both
        // viewers, in whichever of them opens first.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_VIEWER", MODE_PRIVATE);

        // A missing key defaults to true, so a fresh install shows the notice.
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
     * Replaces this activity with a fresh instance opened at the current pager index; during a
     * search that index refers to the filtered list, which the new instance rebuilds from the same
     * static query.
     */
    public void restart() {
        // finish() only schedules the teardown, so viewPager can still be read on the following
        // lines.
        finish();
        Intent intent = new Intent(this, TarabiViewer.class);
        intent.putExtra("position", viewPager.getCurrentItem());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super so the slide animation applies to this activity closing.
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
            // mTitleTextView is a private Toolbar field read by reflection; if it is not found,
            // the catch blocks only print the trace and the title keeps its default ellipsizing.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView title = (TextView) titleField.get(toolbar);

            // The field can hold null, in which case no marquee is set up.
            if (title != null) {
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                title.setFocusable(true);
                title.setFocusableInTouchMode(true);
                title.requestFocus();
                title.setSingleLine(true);
                // A marquee only scrolls while its view is selected, and the repeat limit of -1
                // below makes it loop without end.
                title.setSelected(true);
                title.setMarqueeRepeatLimit(-1);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Built here but registered only in onResume, which always runs after onCreate.
        pushReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // A finished registration subscribes the device to the "global" topic; a push
                // stores its message and shows it in a dialog.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    pushMessage = intent.getStringExtra("message");
                    showPushDialog();
                }
            }
        };

        Window window = this.getWindow();

        // Both version checks are exact matches, so only API 21 and 22 get the status bar colour
        // here; the two branches do the same thing.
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

        AdView adView = findViewById(R.id.adView_viewer);
        AdRequest adRequest;
        // The test device list goes into the global MobileAds configuration before the ad request
        // is built.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Shows the banner once an ad arrives; on failure GONE also removes its space from the
        // layout.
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

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to off; in that case the flag is cleared explicitly, so the window always
        // matches the setting.
        boolean keepScreenOn = pref.getBoolean("KeepScreenOn", false);

        if (keepScreenOn) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the extras lack the key.
            startPosition = extras.getInt("position");
        }

        // Starts as an empty list so that code reading pages before the worker finishes sees no
        // chapters.
        pages = new ArrayList<>();
        // Called before viewPager is looked up below. This works because the worker posts its
        // result to the main looper, which runs it only after onCreate returns.
        loadPagesAsync();

        // The empty placeholder keeps the pager usable until the loaded adapter replaces it.
        pagerAdapter = new ViewerAdapter(this, new ArrayList<>());
        viewPager = findViewById(R.id.container_viewer);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() { // Updates the toolbar title while paging
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Picks the title list the same way loadPages picks the pages. Example: a query
                // matching chapters 5 and 12, at pager position 1, reads
                // filteredPageTitles.get(1), which has to be chapter 12's title for the toolbar to
                // match the page.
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

        showFirstRunDialog();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // The font size item in this menu is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_font_size, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Up navigation leaves the same way the back key does: close, then the slide transition.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (id == R.id.fontSizeWeb) {
            Bundle bundle = new Bundle();
            bundle.putString("ref", "tarabi");
            // The "ref" entry identifies this viewer to FontSizeDialog as "tarabi".
            FontSizeDialog.show(getSupportFragmentManager(), bundle);
        }

        // Both branches fall through to this call, so the result is the framework's default for
        // the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A single unregister call removes the receiver from both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);

        // Save the current page position
        SharedPreferences sharedPrefs = getSharedPreferences("tarabi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // apply() writes in the background. The stored value is the visible chapter's index in the
        // full list; under a search the pager holds only the matches, so it comes from the chapter id.
        int position = viewPager.getCurrentItem();
        // The size check falls back to the raw pager index while pages is still the empty list
        // from onCreate. Example: matches with chapter ids 5 and 12, viewed at pager index 1,
        // store 12 - 1 = 11; without a search, pager index 11 is stored as is.
        if (SearchOptionsDialog.searchQuery != null && pages != null && position < pages.size()) {
            position = pages.get(position).getChapterId() - 1;
        }
        editor.putInt("WEB_POSITION_TARABI", position);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen also animates.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        // Two registrations with separate filters; onReceive tells the two actions apart.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));

        AppInitializer.init(getApplicationContext());
        // Sets Bengali as the JVM default and on the base context's resources on every resume,
        // overriding the device language for resources loaded afterwards.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
