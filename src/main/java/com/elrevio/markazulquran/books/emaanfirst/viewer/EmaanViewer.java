/*
 * Hosts a paged viewer with a toolbar whose title scrolls as a marquee, and ties it to app
 * settings and push messages. onCreate builds the views, creates a broadcast receiver and shows a
 * one-time notice. onResume registers that receiver for two local actions and forces a Bengali
 * locale. onPause unregisters the receiver and saves the pager's current page. A push broadcast
 * stores its text in pushMessage and then opens a dialog that reads it back, while the options
 * menu opens a shared font-size dialog.
 */
package com.elrevio.markazulquran.books.emaanfirst.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.elrevio.markazulquran.search.dialog.FontSizeDialog;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Field;
import java.util.Locale;

public class EmaanViewer extends AppCompatActivity {
  private ViewPager2 viewPager;
  private Window window;

  private static final String TAG = EmaanViewer.class.getSimpleName();
  private BroadcastReceiver receiver;
  /**
   * Holds the latest push text. The receiver writes it just before calling showPushDialog, so the
   * dialog shows the most recent message.
   */
  private String pushMessage;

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
    // The flag defaults to true, so the notice appears when the preference has never been written.
    boolean isFirstRun = getSharedPreferences("PREFERENCE_WEB", MODE_PRIVATE).getBoolean("isFirstRunWebPage", true);
    if (isFirstRun) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setMessage(getResources().getString(R.string.alert_dialog_textz_short));
      alertDialog.setPositiveButton("জাযাকাল্লাহ", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      alertDialog.show();
      // The flag is cleared right after the dialog is shown, not when its button is tapped, so
      // dismissing it any other way still counts as seen.
      getSharedPreferences("PREFERENCE_WEB", MODE_PRIVATE).edit().putBoolean("isFirstRunWebPage", false).apply();
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump intercept view inflation for every layout this
    // activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The slide transition is set after the back navigation so it replaces the default exit
    // animation.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_viewer);
    viewPager = findViewById(R.id.container_viewer);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    try {
      // Reads the toolbar's private title view by reflection, looking the field up on the
      // toolbar's runtime class. If that class does not declare the field, NoSuchFieldException is
      // caught and the title is left unchanged.
      Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
      titleField.setAccessible(true);
      TextView titleTextView = (TextView) titleField.get(toolbar);
      // If the field holds null, the marquee setup is skipped.
      if (titleTextView != null) {
        titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTextView.setFocusable(true);
        titleTextView.setFocusableInTouchMode(true);
        // A marquee only runs while the view is selected, so it is made focusable, focused,
        // single-line and selected. A repeat limit of -1 keeps it scrolling without end.
        titleTextView.requestFocus();
        titleTextView.setSingleLine(true);
        titleTextView.setSelected(true);
        titleTextView.setMarqueeRepeatLimit(-1);
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    window = getWindow();
    // The status bar colour is set only on API 21 and API 22 exactly, in two identical blocks.
    // Other versions skip both blocks.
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

    /** When push notification received then this receiver will be called */
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Only the two actions registered in onResume reach this receiver, so getAction is not
        // null here. A registration notice subscribes to the global topic, and a push message is
        // stored and then shown in a dialog.
        if (intent.getAction().equals("registrationComplete")) {
          FirebaseMessaging.getInstance().subscribeToTopic("global");
        } else if (intent.getAction().equals("pushNotification")) {
          pushMessage = intent.getStringExtra("message");
          showPushDialog();
        }
      }
    };

    // Keep Screen On or Not
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false))
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    /** Show Dialogue according to Activity */
    showFirstRunDialog();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_font_size, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();
    // Home calls super.onBackPressed directly, which bypasses this activity's onBackPressed
    // override, so the transition is repeated here. The call then still falls through to
    // super.onOptionsItemSelected.
    if (id == android.R.id.home) {
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    if (id == R.id.fontSizeWeb) {
      Bundle args = new Bundle();
      // The ref value is the same string as the preferences file name written in onPause.
      args.putString("ref", "emaan_first");
      FontSizeDialog.show(getSupportFragmentManager(), args);
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering here balances the two registrations in onResume, so pushes are only shown
    // while the activity is in the foreground.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    if (viewPager != null) {
      SharedPreferences.Editor editor = getSharedPreferences("emaan_first", MODE_PRIVATE).edit();
      // The current page index is saved under WEB_POSITION_EMAAN each time the activity pauses.
      editor.putInt("WEB_POSITION_EMAAN", viewPager.getCurrentItem());
      editor.apply();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    // The same receiver is registered once per action. LocalBroadcastManager keeps both filters
    // and drops them together on the single unregister in onPause.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
    AppInitializer.init(getApplicationContext());

    // The Bengali locale is applied on every resume, both as the process default and in the base
    // context's resource configuration, so later resource lookups pick Bengali strings where they
    // exist.
    Locale locale = new Locale("bn");
    Locale.setDefault(locale);
    Configuration configuration = getBaseContext().getResources().getConfiguration();
    configuration.locale = locale;
    getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
  }
}
