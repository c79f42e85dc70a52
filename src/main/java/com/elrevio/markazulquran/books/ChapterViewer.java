package com.elrevio.markazulquran.books;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Swipeable reader for a book's chapters, with one ViewPager2 page per chapter (entry type T). It
 * opens at the "position" extra and shows only the matching chapters while
 * SearchOptionsDialog.searchQuery is non-null. Subclasses give the data source, the page adapter,
 * the FontSizeDialog "ref" and the prefs file/key where the page read last is saved.
 */
public abstract class ChapterViewer<T> extends AppCompatActivity {
    private String pushMessage;
    private BroadcastReceiver pushReceiver;
    private int startPosition;

    private ViewPager2 viewPager;
    /**
     * Index i here lines up with index i of pageTitles (no query) or filteredPageTitles (query
     * set), because the toolbar title is looked up by pager position.
     */
    private ArrayList<T> pages;
    private List<String> pageTitles; // titles of all pages
    private List<String> filteredPageTitles; // titles of the pages matching the search query

    /** All pages of the book. */
    protected abstract ArrayList<T> allPages();

    /** Pages whose content matches query; may be null when nothing matches. */
    protected abstract ArrayList<T> searchPages(String query);

    /** Titles of all pages. */
    protected abstract List<String> allTitles();

    /** Titles of the pages searchPages(query) gives, in the same order. */
    protected abstract List<String> searchTitles(String query);

    protected abstract RecyclerView.Adapter<?> createAdapter(ArrayList<T> pages);

    /** The "ref" FontSizeDialog gets; it names the viewer to restart. */
    protected abstract String fontSizeRef();

    /** Prefs file and key where onPause saves the page read last. */
    protected abstract String lastReadPrefs();

    protected abstract String lastReadKey();

    /**
     * Index in the full list of the page shown under a search, saved as the page read last; by
     * default the pager position itself.
     */
    protected int fullListIndex(T page, int position) {
        return position;
    }

    /** Whether the once-only first-run dialog shows here. */
    protected boolean showsFirstRunDialog() {
        return true;
    }

    /** Whether the status bar is coloured on Lollipop. */
    protected boolean colorsLollipopStatusBar() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Loads the pages, filtered by the search query if one is set. The same null test picks the
    // title list in onPageScrolled, so both agree.
    protected ArrayList<T> loadPages() {
        ArrayList<T> entries = SearchOptionsDialog.searchQuery != null
                ? searchPages(SearchOptionsDialog.searchQuery) : allPages();
        // A search returns null when nothing matches.
        return entries != null ? entries : new ArrayList<>();
    }

    // Loads the pages off the main thread
    private void loadPagesAsync() {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> loadedTitles = allTitles();
                // This list is only read while a query is set.
                final List<String> loadedFilteredTitles = searchTitles(SearchOptionsDialog.searchQuery);
                final ArrayList<T> loadedPages = loadPages();

                // Update UI on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pageTitles = loadedTitles;
                        filteredPageTitles = loadedFilteredTitles;
                        pages = loadedPages;
                        viewPager.setAdapter(createAdapter(pages));
                        // Jumps without animation. ViewPager2 clamps an index past the last page
                        // to the last page.
                        viewPager.setCurrentItem(startPosition, false);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Shows the message that pushReceiver stored in pushMessage.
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

    /**
     * Shown once across the book viewers, which share the "PREFERENCE_VIEWER" file and
     * "isFirstRunViewer" key.
     */
    public void showFirstRunDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_VIEWER", MODE_PRIVATE);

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
     * Reopens this screen on the current page, so a new font size applies. Each subclass's public
     * restart method that FontSizeDialog calls lands here.
     */
    protected void reopenAtCurrentPage() {
        finish();
        Intent intent = new Intent(this, getClass());
        intent.putExtra("position", viewPager.getCurrentItem());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView title = (TextView) titleField.get(toolbar);
            if (title != null) {
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                title.setFocusable(true);
                title.setFocusableInTouchMode(true);
                title.requestFocus();
                title.setSingleLine(true);
                title.setSelected(true);
                title.setMarqueeRepeatLimit(-1);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // One receiver serves both actions registered in onResume.
        pushReceiver = new BroadcastReceiver() {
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

        Window window = this.getWindow();
        if (colorsLollipopStatusBar() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        AdView adView = findViewById(R.id.adView_viewer);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build());
        adView.loadAd(new AdRequest.Builder().build());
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

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when "position" is absent, so the first page is the default.
            startPosition = extras.getInt("position");
        }

        pages = new ArrayList<>();
        loadPagesAsync();

        // An empty placeholder adapter keeps the pager valid until loadPagesAsync posts the real
        // one.
        viewPager = findViewById(R.id.container_viewer);
        viewPager.setAdapter(createAdapter(new ArrayList<>()));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() { // Updates the toolbar title while paging
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                List<String> titles = SearchOptionsDialog.searchQuery != null ? filteredPageTitles : pageTitles;
                if (getSupportActionBar() != null && titles != null && position < titles.size()) {
                    getSupportActionBar().setTitle(titles.get(position));
                }
            }
        });

        if (showsFirstRunDialog()) {
            showFirstRunDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font_size, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (id == R.id.fontSizeWeb) {
            Bundle bundle = new Bundle();
            bundle.putString("ref", fontSizeRef());
            FontSizeDialog.show(getSupportFragmentManager(), bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);

        // Saves the page read last, which MainRowAdapter's "last read" reopens.
        int position = viewPager.getCurrentItem();
        if (SearchOptionsDialog.searchQuery != null && pages != null && position < pages.size()) {
            position = fullListIndex(pages.get(position), position);
        }
        getSharedPreferences(lastReadPrefs(), MODE_PRIVATE).edit().putInt(lastReadKey(), position).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));

        AppInitializer.init(getApplicationContext());
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
