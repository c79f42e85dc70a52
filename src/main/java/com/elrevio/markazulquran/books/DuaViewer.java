package com.elrevio.markazulquran.books;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

/**
 * Reader of a list of duas: one card per dua, swiped sideways in a ViewPager2 or scrolled in a
 * vertical list, as the "pageView" setting says, opened at the "position" extra. Subclasses load
 * the list and title from the intent and save the "last read" on leaving.
 */
public abstract class DuaViewer extends AppCompatActivity {
    private BroadcastReceiver pushReceiver;
    private String pushMessage;
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private boolean horizontal;

    /** Loads the duas and sets the title from intent; returns the card adapter over them. */
    protected abstract RecyclerView.Adapter<?> loadDuas(Intent intent);

    /** Stores what the home row's "last read" reopens; position is the dua on screen. */
    protected abstract void saveLastRead(int position);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Shows the message that pushReceiver stored in pushMessage.
     */
    private void showPushDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.firebaseDialogTitle));
        builder.setMessage(pushMessage);
        builder.setNegativeButton(getResources().getString(R.string.jazakallah), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The dua on screen: the pager's page, or the first visible card of the list.
     */
    private int currentPosition() {
        if (horizontal) {
            return viewPager.getCurrentItem();
        }
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_viewer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        int startPosition = intent.getIntExtra("position", 0);
        RecyclerView.Adapter<?> adapter = loadDuas(intent);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Read only here, so a change to the setting applies the next time this screen opens.
        if (pref.getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        viewPager = findViewById(R.id.dua_viewer_pager);
        recyclerView = findViewById(R.id.dua_viewer_recycler);
        // The same test the cards use on bind: only "horizontal", the default, pages sideways.
        horizontal = pref.getString("pageView", "horizontal").matches("horizontal");
        if (horizontal) {
            recyclerView.setVisibility(View.GONE);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(startPosition, false);
        } else {
            viewPager.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(startPosition);
        }

        AdView adView = findViewById(R.id.adView_duaViewer);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // GONE frees the ad's space when nothing loads.
                adView.setVisibility(View.GONE);
            }
        });

        // One receiver for both actions registered in onResume, told apart by the action.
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like back, with the same slide.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);

        saveLastRead(currentPosition());
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));

        AppInitializer.init(getApplicationContext());
        // Bengali on every resume, like the other book viewers.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
