package com.elrevio.markazulquran.books.prophetssalat.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.chapter.adapter.ViewerContentAdapter;
import com.elrevio.markazulquran.salat.data.ProphetSalatDao;
import com.elrevio.markazulquran.salat.model.SalatEntry;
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
 * Swipeable reader for the Prophet's salat, one ViewPager2 page per prophets_salat row. It opens at
 * the "position" extra and shows only the rows whose content matches while
 * SearchOptionsDialog.searchQuery is set, so the index a search result sends points at the same row.
 */
public class ProphetsSalatViewer extends AppCompatActivity {
    private String pushMessage;
    private BroadcastReceiver pushReceiver;
    private int startPosition;

    private ViewPager2 viewPager;
    private ViewerContentAdapter pagerAdapter;
    /**
     * Index i here lines up with index i of pageTitles, because the toolbar title is looked up by
     * pager position.
     */
    private ArrayList<SalatEntry> pages;
    private List<String> pageTitles;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Loads the pages and their titles on a worker thread, then shows them on the main thread
    private void loadPagesAsync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                ProphetSalatDao dao = ProphetSalatDao.getInstance(ProphetsSalatViewer.this);
                String query = SearchOptionsDialog.searchQuery;
                if (query == null) {
                    pageTitles = dao.getChapterTitles();
                    pages = dao.getAllEntries();
                } else {
                    pageTitles = dao.searchChapterTitles(query);
                    pages = dao.searchEntries(query);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter = new ViewerContentAdapter(ProphetsSalatViewer.this, pages);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(startPosition, false);
                    }
                });
            }
        });
    }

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
     * Reopens this screen on the current page, so a new font size takes effect.
     */
    public void restart() {
        finish();
        Intent intent = new Intent(this, ProphetsSalatViewer.class);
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

        AdView adView = findViewById(R.id.adView_viewer);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adView.setVisibility(View.GONE);
            }
        });

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startPosition = extras.getInt("position");
        }

        pages = new ArrayList<>();
        loadPagesAsync();

        // An empty placeholder adapter keeps the pager valid until loadPagesAsync posts the real one.
        pagerAdapter = new ViewerContentAdapter(this, new ArrayList<>());
        viewPager = findViewById(R.id.container_viewer);
        viewPager.setAdapter(pagerAdapter);

        // The toolbar title follows the page in view.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (getSupportActionBar() != null && pageTitles != null && position < pageTitles.size()) {
                    getSupportActionBar().setTitle(pageTitles.get(position));
                }
            }
        });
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
            // FontSizeDialog restarts this viewer through restart for "prophets_salat".
            bundle.putString("ref", "prophets_salat");
            FontSizeDialog.show(getSupportFragmentManager(), bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);

        // Save the current page as the index in the full list (the home menu's Last read opens the
        // unfiltered book there); under a search it comes from the row's _id.
        int position = viewPager.getCurrentItem();
        if (SearchOptionsDialog.searchQuery != null && pages != null && position < pages.size()) {
            position = pages.get(position).getId() - 1;
        }
        SharedPreferences sharedPrefs = getSharedPreferences("prophets_salat", MODE_PRIVATE);
        sharedPrefs.edit().putInt("WEB_POSITION_PROPHETS_SALAT", position).apply();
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
