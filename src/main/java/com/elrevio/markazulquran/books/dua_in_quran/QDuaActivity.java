/*
 * Hosts the Quranic dua screen. On first creation it puts QuranicDuaMainFragment into the
 * container; after a recreation the fragment manager restores it instead. One BroadcastReceiver
 * handles two local actions. "registrationComplete" subscribes to the "global" messaging topic,
 * and "pushNotification" shows the message in a dialog. The receiver is registered in onResume and
 * removed in onPause, so broadcasts arrive only while the screen is in the foreground. A banner ad
 * loads 2000 ms after creation. onPause and onDestroy release the static media players owned by
 * DuaAdapter and DuaListAdapter, and onResume runs AppInitializer and forces Bangla resources.
 */
package com.elrevio.markazulquran.books.dua_in_quran;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.DuaListAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.QuranicDuaMainFragment;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QDuaActivity extends AppCompatActivity {

    /**
     * Kept only for the status bar setup in onCreate.
     */
    private Window window;
    private BroadcastReceiver receiver;
    /**
     * Set by the receiver just before showPushDialog reads it; holds the latest push message.
     */
    private String pushMessage;
    /**
     * Created with every activity instance, but only committed when there is no saved state.
     */
    private final Fragment mainFragment = new QuranicDuaMainFragment();

    /**
     * The only button just dismisses the dialog, so it shows the message and nothing more.
     */
    private void showPushDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        // Without this wrap, the Calligraphy default font set up in App would not reach views
        // inflated by this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back plays the slide animation in the opposite direction to the one used on entry.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_dua);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

        // On recreation the fragment tagged QDUA_MAIN_FRAGMENT is restored automatically;
        // replacing it again would rebuild it and discard the restored state.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.qdua_container, mainFragment,"QDUA_MAIN_FRAGMENT");
            fragmentTransaction.commit();
        }

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions registered in onResume reach this receiver, so any other
                // action is ignored.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {

                    // Show the received message in an alert dialog
                    pushMessage = intent.getStringExtra("message");
                    showPushDialog();
                }
            }
        };

        // Status bar color on Lollipop
        window = getWindow();
        // The Lollipop and Lollipop MR1 blocks do the same thing; other API levels keep the
        // theme's status bar. setStatusBarColor only takes effect with the draw-system-bar flag
        // set and translucency cleared.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        // The ad setup runs on the main looper 2000 ms after onCreate; until a callback fires, the
        // banner keeps the visibility given in the layout.
        final Handler adLoader = new Handler(Looper.getMainLooper());
        final AdView adView = findViewById(R.id.adView_mainQdua);
        adLoader.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> testDeviceIds = new ArrayList<>();
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                // The test device list is set globally on MobileAds before the request is built,
                // so it applies to this request.
                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // A loaded ad makes the banner visible; a failure sets GONE, so the empty banner
                // takes no layout space.
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adView.setVisibility(View.GONE);
                    }
                });
            }
        }, 2000L);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts as back, with the same exit animation, and then still falls
        // through to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // One call removes both filter registrations, because the same receiver was registered for
        // both actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        // Stop and release the ayah player when the activity is paused
        if((DuaAdapter.ayahPlayer != null)){
            if(DuaAdapter.ayahPlayer.isPlaying()){
                DuaAdapter.ayahPlayer.stop();
                DuaAdapter.ayahPlayer.reset();
                DuaAdapter.ayahPlayer.release();
                DuaAdapter.ayahPlayer = null;
            }
        }

        // For MediaPlayer to stop when activity Paused
        if((DuaListAdapter.mediaPlayer != null)){
            if(DuaListAdapter.mediaPlayer.isPlaying()){
                DuaListAdapter.mediaPlayer.stop();
                DuaListAdapter.mediaPlayer.reset();
                DuaListAdapter.mediaPlayer.release();
                DuaListAdapter.mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Release any player still held, including one left paused
        if (DuaAdapter.ayahPlayer != null) {
            DuaAdapter.ayahPlayer.release();
            DuaAdapter.ayahPlayer = null;
        }
        if (DuaListAdapter.mediaPlayer != null) {
            DuaListAdapter.mediaPlayer.release();
            DuaListAdapter.mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause; registering on every resume restores delivery
        // after each pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));

        // Register push notification receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));

        // Runs on every resume, not only the first.
        AppInitializer.init(getApplicationContext());
        // Force locale to pick Bangla
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        // Updates the base context's resources to the bn locale. Only resources looked up after
        // this point use it; text already set on views stays as it is.
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
