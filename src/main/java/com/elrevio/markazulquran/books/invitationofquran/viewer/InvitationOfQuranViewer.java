package com.elrevio.markazulquran.books.invitationofquran.viewer;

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
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.adapter.QuranViewerAdapter;
import com.elrevio.markazulquran.database.InvitationRepository;
import com.elrevio.markazulquran.model2.Bookmark;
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
import java.util.concurrent.Executors;

/**
 * Swipeable reader for the invitation-of-the-Quran sections, one ViewPager2 page per section. It opens at the "position" extra
 * and shows only the matching sections while SearchOptionsDialog.searchQuery is non-null.
 */
public class InvitationOfQuranViewer extends AppCompatActivity {
    private BroadcastReceiver pushReceiver;
    private String pushMessage;
    private int startPosition;

    private ViewPager2 viewPager;
    private QuranViewerAdapter pagerAdapter;
    /**
     * Index i here lines up with index i of pageTitles (no query) or filteredPageTitles (query
     * set), because the toolbar title is looked up by pager position.
     */
    private ArrayList<Bookmark> pages;
    private List<String> pageTitles;
    private List<String> filteredPageTitles;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Loads the pages off the main thread, filtered by the search query if one is set
    private void loadPagesAsync() {
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InvitationRepository dao = InvitationRepository.getInstance(InvitationOfQuranViewer.this);
                pageTitles = dao.getChapterTitles();
                filteredPageTitles = dao.searchChapterTitles(SearchOptionsDialog.searchQuery);
                pages = SearchOptionsDialog.searchQuery != null
                        ? dao.searchInvitations(SearchOptionsDialog.searchQuery) : dao.getAllInvitations();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter = new QuranViewerAdapter(InvitationOfQuranViewer.this, pages);
                        viewPager.setAdapter(pagerAdapter);
                        // ViewPager2 clamps an index past the last page to the last page.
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
            sharedPreferences.edit().putBoolean("isFirstRunViewer", false).apply();
        }
    }

    /**
     * Reopens this screen on the current page (called by FontSizeDialog after a size change).
     */
    public void restartWithCurrentPosition() {
        finish();
        Intent intent = new Intent(this, InvitationOfQuranViewer.class);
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

        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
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
            public void onAdFailedToLoad(LoadAdError errorCode) {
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
            startPosition = extras.getInt("position");
        }

        pages = new ArrayList<>();
        loadPagesAsync();

        // An empty placeholder adapter keeps the pager valid until loadPagesAsync posts the real one.
        pagerAdapter = new QuranViewerAdapter(this, new ArrayList<>());
        viewPager = findViewById(R.id.container_viewer);
        viewPager.setAdapter(pagerAdapter);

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

        showFirstRunDialog();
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
            bundle.putString("ref", "invitation");
            FontSizeDialog.show(getSupportFragmentManager(), bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);

        // Saves the visible section's index in the full list (under a search the pager holds only
        // the matches), which "last read" on the home row reopens.
        int position = viewPager.getCurrentItem();
        if (SearchOptionsDialog.searchQuery != null && pages != null && position < pages.size()) {
            position = pages.get(position).getId() - 1;
        }
        getSharedPreferences("icon_invitation_of_quran", MODE_PRIVATE).edit().putInt("WEB_POSITION_INVITATION_OF_QURAN", position).apply();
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
