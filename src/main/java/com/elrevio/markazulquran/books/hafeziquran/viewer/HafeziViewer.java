/*
 * Full-screen pager over the book's page images. onCreate picks the image directory by API level
 * and counts its files. When storage permission is held and the folder is missing or has fewer
 * than 610 files, it offers a download through PageDownloader, and starting the download closes
 * this screen. ImageAdapter fills the pager from HafeziPageList.buildPages(), opening at the
 * "position" extra. onResume registers the push receiver and asks for storage permission when it
 * is lacking; onPause unregisters the receiver and saves the current page.
 */
package com.elrevio.markazulquran.books.hafeziquran.viewer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.HafeziPageList;
import com.elrevio.markazulquran.books.hafeziquran.download.PageDownloader;
import com.elrevio.markazulquran.books.hafeziquran.model.TextItem;
import com.elrevio.markazulquran.utils.AppInitializer;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;

public class HafeziViewer extends AppCompatActivity {

    private static final String TAG = HafeziViewer.class.getSimpleName();
    private Window window;
    private File pagesDir;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only reacts
     * while this screen is in the foreground.
     */
    private BroadcastReceiver receiver;
    private Context context;
    private String pushMessage;
    private AlertDialog.Builder dialogBuilder;
    private ViewPager2 pager;

    @Override
    protected void attachBaseContext(Context base) {
        // ViewPump must wrap the base context before any layout is inflated, so that it can
        // intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hafezi_viewer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // From Android 10 (Q) the pages live in the app-specific external Pictures folder; older
        // versions use a folder under the shared external storage root. ImageAdapter builds the
        // same two paths, so any change here must be mirrored there.
        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            pagesDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/HafeziPages");
        } else {
            pagesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MarkazulQuran/HafeziPages");
        }
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // counts as zero files.
        File[] fileList = pagesDir.listFiles();
        int numberOfFile = fileList != null? fileList.length : 0;
        // offer the download when the page folder is missing or incomplete
        if (hasStoragePermission()) {
            // With 600 files, 600 < 610 opens the download dialog; with 610 or more nothing is
            // shown. Without permission this check is skipped, and onResume shows the permission
            // dialog instead.
            if (!pagesDir.exists() || numberOfFile < 610) {
                showDownloadDialog();
            }
        }
        Bundle bundle = getIntent().getExtras();
        int position = 0;
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "position" also opens
            // the first page.
            position = bundle.getInt("position");
        }
        context = this;
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions registered in onResume reach this receiver.
                // "registrationComplete" subscribes the device to the "global" topic;
                // "pushNotification" stores the message extra and shows it in a dialog.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    pushMessage = intent.getStringExtra("message");
                   showPushDialog();
                }
            }
        };
        // The "KeepScreenOn" preference, false by default, adds or clears the keep-screen-on
        // window flag each time the screen is created.
        boolean keepScreenOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        window = getWindow();
        // Only on API 21 and 22 does the status bar get a solid colour. For that, the window must
        // draw system bar backgrounds and drop the translucent flag.
        if (currentApiVersion == Build.VERSION_CODES.LOLLIPOP) {
            Window w = window;
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }

        if (currentApiVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window w = window;
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.lolipopStatusBarColor));
        }
        // Pager positions map one for one to this list of titles, so both the "position" extra and
        // the saved PAGE_POSITION index into it.
        ArrayList<TextItem> pages = HafeziPageList.buildPages();
        ImageAdapter imageAdapter = new ImageAdapter(this,pages);
        pager = findViewById(R.id.viewpager_container_hafezi);
        pager.setAdapter(imageAdapter);
        // Keeps one neighbouring page on each side laid out and bound, so the next or previous
        // image is already loading before a swipe.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(position, false);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE; both the download offer in onCreate and the permission dialog
     * in onResume depend on this result.
     */
    private boolean hasStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(HafeziViewer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = null;
        // Uses the context field set in onCreate. This method is only called from the download
        // dialog's button, which runs after onCreate has finished. A network that is connected or
        // still connecting both count as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the two registrations in onResume, so the receiver is not left registered
        // across pause and resume cycles.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // The current page index is written to the "lastPage_Hifz" preferences on every pause.
        // apply writes asynchronously, so onPause does not wait on disk.
        SharedPreferences sharedPreferences = this.getSharedPreferences("lastPage_Hifz", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PAGE_POSITION", pager.getCurrentItem());
        editor.apply();
    }

    private void showPushDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HafeziViewer.this);
        builder.setTitle(getString(R.string.firebaseDialogTitle));
        builder.setMessage(pushMessage);
        builder.setPositiveButton(getResources().getString(R.string.jazakallah), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HafeziViewer.this, R.style.AppCompatAlertDialogStyle);
        // Not cancelable: the user must either open this app's details in system settings, where
        // the permission can be granted, or press the negative button, which finishes this screen.
        builder.setCancelable(false);
        builder.setMessage("\u09b9\u09be\u09ab\u09c7\u099c\u09bf \u0995\u09c1\u09b0\u0986\u09a8\u09c7\u09b0 \u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09a4\u09c7 \u0993 \u09aa\u09dc\u09a4\u09c7 \u098f\u0995\u09cd\u09b8\u099f\u09be\u09b0\u09a8\u09be\u09b2 \u09b8\u09cd\u099f\u09cb\u09b0\u09c7\u099c \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09a6\u09b0\u0995\u09be\u09b0\u0964 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0985\u09cd\u09af\u09be\u09aa \u09b8\u09c7\u099f\u09bf\u0982 \u09a5\u09c7\u0995\u09c7 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8\u099f\u09bf \u09a6\u09bf\u09a8\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9");
        builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("\u09ac\u09be\u09a4\u09bf\u09b2", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    private void showDownloadDialog() {
        // Not cancelable, so one of the two buttons must be pressed. Every path except an already
        // complete folder closes this screen.
        dialogBuilder = new AlertDialog.Builder(HafeziViewer.this, R.style.CustomAlertDialog);
        dialogBuilder.setTitle("\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(getResources().getString(R.string.aldilg_netConnection_hafezi));
        dialogBuilder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Network and file count are rechecked when the button is pressed, since the
                // folder may have changed since onCreate. For example, a missing folder or 0 files
                // starts PageDownloader, shows a toast and finishes; 610 or more files only
                // dismisses the dialog with a toast.
                if (isNetworkAvailable()) {
                    if (pagesDir.exists()) {
                        File[] files = pagesDir.listFiles();
                        int numberOfFile = files !=  null ? files.length : 0;
                        if (numberOfFile < 610) {
                            new PageDownloader(HafeziViewer.this).startDownload();
                            Toast.makeText(HafeziViewer.this, getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            finish();
                            Log.d("exists", pagesDir.exists() + " but numberOfFile < 610");
                        } else {
                            dialog.dismiss();
                            Toast.makeText(HafeziViewer.this, "\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        new PageDownloader(HafeziViewer.this).startDownload();
                        Toast.makeText(HafeziViewer.this, getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        finish();
                        Log.d("not exists", pagesDir.exists() + "");
                    }
                } else if (!isNetworkAvailable()) {
                    dialog.dismiss();
                    finish();
                    Toast.makeText(HafeziViewer.this, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG)
                            .show();
                }

            }
        });
        dialogBuilder.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining also finishes the screen, so the pager is not left open over a folder
                // that failed the file-count check.
                dialog.dismiss();
                finish();
            }
        });

        dialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
        AppInitializer.init(getApplicationContext());
        // Checked on every resume, so returning from settings without granting the permission
        // shows the dialog again.
        if (!hasStoragePermission()) {
            showPermissionDialog();
        }
    }
}
