/*
 * Shows search results for one of several books inside a single container. onCreate reads the
 * "which_book" extra, picks the matching search fragment type and hands it the whole extras
 * bundle. It then sets up the toolbar, window flags and a banner ad. Push messages reach the
 * activity through a local broadcast receiver that is registered in onResume and unregistered in
 * onPause, so it reacts only while the activity is in the foreground. Back navigation by key or
 * toolbar arrow plays the same slide animation.
 */
package com.elrevio.markazulquran.dashboard.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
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

public class SearchResultActivity extends AppCompatActivity {
    /**
     * Text of the latest push message, null until the first one arrives; the receiver writes it
     * immediately before calling showPushDialog, which reads it.
     */
    private String pushMessage;
    /**
     * Created once in onCreate and reused for every onResume/onPause registration cycle, so it
     * must exist before the first onResume.
     */
    private BroadcastReceiver messageReceiver;
    private Fragment searchFragment;
    /**
     * Key taken from the "which_book" extra; it selects which book's search fragment onCreate
     * builds.
     */
    private String bookName;
    /**
     * Builds and shows a new dialog on each call, with pushMessage as the body; its single button
     * only dismisses it.
     */
    private void showPushDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(SearchResultActivity.this);
        builder.setTitle(getString(R.string.firebaseDialogTitle));
        builder.setMessage(pushMessage);
        builder.setPositiveButton(getResources().getString(R.string.jazakallah),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with the one returned by ViewPumpContextWrapper.wrap before the activity reads
        // any resources.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the transition override after it makes
        // that exit slide in from the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //setting marquee to toolbar title.
        try {
            // Reads Toolbar's private title view by reflection; if the field is absent or
            // inaccessible, the exception is printed and the title keeps its default ellipsizing.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView toolbarTitleView = (TextView)titleField.get(toolbar);
            toolbarTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            toolbarTitleView.setFocusable(true);
            toolbarTitleView.setFocusableInTouchMode(true);
            // Marquee text scrolls only while the view is focused or selected, hence requestFocus
            // and setSelected; a repeat limit of -1 keeps it scrolling indefinitely.
            toolbarTitleView.requestFocus();
            toolbarTitleView.setSingleLine(true);
            toolbarTitleView.setSelected(true);
            toolbarTitleView.setMarqueeRepeatLimit(-1);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //Setting status bar color on lollipop (API 21 and 22).
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // System bar background drawing must be enabled and translucency cleared, otherwise
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        // Show transition animation between activities
        overridePendingTransition(R.anim.enter_from_left,
                R.anim.exit_to_right);

        //set keep screen on
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false)) {
            // The other branch clears the flag explicitly, so the window follows the
            // "KeepScreenOn" preference (default false) each time the activity is created.
            getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            bookName = intentExtras.getString("which_book");
            intentExtras.getString("search_type");
            intentExtras.getString("search_string");
        }
        // Each case builds a different book's search fragment from the same extras bundle, so the
        // fragment reads any query keys itself. bookName must match one of these keys, otherwise
        // searchFragment stays unset.
        switch (bookName) {
            case "taojihulQuran":
                searchFragment = com.elrevio.markazulquran.intro.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "tarabi":
                searchFragment = com.elrevio.markazulquran.tarabi.ui.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "prophets_salat":
                searchFragment = com.elrevio.markazulquran.content.prophetssalat.fragment.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "mazhab":
                searchFragment = com.elrevio.markazulquran.content.mazhab.fragment.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "taklid":
                searchFragment = com.elrevio.markazulquran.taklid.ui.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "islam_muslim":
                searchFragment = com.elrevio.markazulquran.ui.fragment.SearchResultFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "ramadan":
                searchFragment = com.elrevio.markazulquran.ui2.SearchResultFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "masailOfPrayer":
                searchFragment = com.elrevio.markazulquran.masailofprayer.fragment.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "lastProphet":
                searchFragment = com.elrevio.markazulquran.content.lastprophet.fragment.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "duaInQuran":
                searchFragment = com.elrevio.markazulquran.books.dua_in_quran.fragments.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "subQuran":
                searchFragment = com.elrevio.markazulquran.bookmarks.SearchResultFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case "yourSalat":
                searchFragment = com.elrevio.markazulquran.bookmark.ui.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
            case"invitation_quran":
                searchFragment = com.elrevio.markazulquran.fragment.SearchFragment.newInstance(intentExtras);
                Log.d("whichBook: ", bookName);
                break;
        }
        // On recreation the fragment manager restores the fragment tagged "SEARCH_FRAGMENT"
        // itself, so the fragment is added only on first creation and the newly built one is
        // discarded.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.search_container, searchFragment, "SEARCH_FRAGMENT");
            transaction.commit();
        }


        // Dispatches on the broadcast action; only the two actions registered in onResume reach
        // this receiver.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // Once registration completes, the device is subscribed to the "global"
                    // messaging topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    pushMessage = intent.getStringExtra("message");
                    showPushDialog();
                }
            }
        };

        AdView adView = findViewById(R.id.adView_SearchActivity);
        List<String> testDevices = new ArrayList<>();
        // Requests from devices whose id is in this list are served test ads instead of live ones.
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        // The configuration is global to MobileAds, so it is set before the request below is built
        // and loaded.
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener attached below ties the banner's visibility to the outcome of this load: it
        // is hidden on failure and shown on success.
        adView.loadAd(adRequest);
        //show  and hide adView
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow calls super.onBackPressed directly rather than this class's
        // override, so the slide animation is applied again here.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();

            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
        // Every item, including home, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // LocalBroadcastManager removes every filter registered for this receiver in one call,
        // which covers both registrations made in onResume.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces "bn" as the default locale and resource configuration on every resume, so strings
        // loaded afterwards resolve against the "bn" resources.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // register registration complete receiver
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                new IntentFilter("pushNotification"));
        // Runs on every resume, with the application context rather than the activity.
        AppInitializer.init(getApplicationContext());
    }
}
