/*
 * Enqueues one zip download with the system DownloadManager and, when the matching completion
 * broadcast arrives, extracts the zip and tells the user. The constructor registers the receiver,
 * and startDownload must run after it: startDownload stores the enqueued id in downloadId, and the
 * receiver compares every completion broadcast against that id. The receiver rebuilds zipPath and
 * extractDir with the same API-level split that startDownload uses for subDir, so the file it
 * checks is the one DownloadManager was asked to write. If the zip exists, it starts
 * ZipExtractTask and, after 4 s, posts a notification and a toast; otherwise it shows a different
 * toast after 4.5 s.
 */
package com.elrevio.markazulquran.books.hafeziquran.download;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.utils.ZipExtractTask;

import java.io.File;

/**
 * Downloads HafeziPages.zip through DownloadManager. When its own download completes it
 * extracts the zip if the file is on disk, then reports the result after a short delay.
 */
public class PageDownloader {


    /**
     * The constructor argument as passed; startDownload and playNotificationSound use it for
     * resources, the destination directory and the ringtone lookup.
     */
    private Context context;
    private DownloadManager downloadManager;
    private String zipPath;
    private String extractDir;
    private String subDir;
    /**
     * Id returned by enqueue, and -1 until startDownload runs; the receiver reads the broadcast's
     * id with -1 as its default when the extra is absent.
     */
    private long downloadId = -1;

    /**
     * The builder posts to the channel created under this id, so the two must stay equal for the
     * notification to appear on API 26 and later.
     */
    private final String channelId = "Markaz Notification";
    private final CharSequence channelName = "মারকাযুল কুরআন";
    private final String channelDescription = "hifz_pages_markaz";

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object; both
     * delayed toasts run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * The receiver is registered on the application context, so it outlives the viewer that
     * finishes right after startDownload. It receives every ACTION_DOWNLOAD_COMPLETE broadcast. The
     * download id is compared with the enqueued one, so completions of unrelated downloads are
     * ignored.
     */
    public PageDownloader(final Context appContext) {

        context = appContext;

        // One DownloadManager serves both enqueue and the follow-up query in startDownload.
        downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);

        appContext.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {

                                            // On API 29 and later both paths are app-specific
                                            // external directories; below that they sit under the
                                            // shared external storage root, matching
                                            // setDestinationInExternalPublicDir with
                                            // "/MarkazulQuran/Temp".
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                zipPath = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/HafeziPages.zip";
                                                extractDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";

                                            } else {
                                                zipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MarkazulQuran/Temp/HafeziPages.zip";
                                                extractDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MarkazulQuran/";
                                            }

                                            // DownloadManager sends ACTION_DOWNLOAD_COMPLETE for
                                            // every download, with the finished download's id in
                                            // this extra.
                                            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                            Log.d("IN", "" + reference);
                                            Log.d("INSIDE", "" + reference);
                                            if (reference != downloadId) {
                                                return;
                                            }

                                            // The download status column is not read, so a file
                                            // present on disk is what counts as success here.
                                            if (new File(zipPath).exists()) {

                                                // execute() returns at once; the messages below run
                                                // on fixed timers and do not wait for the extraction
                                                // to finish.
                                                new ZipExtractTask(zipPath, extractDir).execute();

                                                //notification ready
                                                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                                                // NotificationChannel exists only from API 26;
                                                // calling createNotificationChannel again with an
                                                // existing id does not reset the importance or
                                                // lights the user may have changed.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                                                    channel.setDescription(channelDescription);
                                                    channel.enableLights(true);
                                                    channel.setLightColor(Color.BLUE);
                                                    channel.setShowBadge(false);
                                                    if (notificationManager != null) {
                                                        notificationManager.createNotificationChannel(channel);
                                                    }
                                                }

                                                // The builder is configured now, but build() runs
                                                // only inside the delayed runnable.
                                                final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId)
                                                        .setSmallIcon(R.drawable.ic_download_done)
                                                        .setContentTitle(appContext.getResources().getString(R.string.app_name))
                                                        .setContentText("\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964");

                                                final NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // With the fixed id 234, a second completion
                                                        // replaces the earlier notification instead of
                                                        // adding another.
                                                        manager.notify(234, builder.build());
                                                        Toast.makeText(appContext, "\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_SHORT).show();
                                                        Log.v("STATUS", "\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7");
                                                    }
                                                }, 4000);
                                            } else {
                                                // When no zip is found, the user gets only a toast
                                                // and a log line, and no notification.
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(appContext, "\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7!", Toast.LENGTH_SHORT).show();
                                                        Log.v("STATUS", "\u09aa\u09c7\u0987\u099c \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7");
                                                    }
                                                }, 4500);
                                            }
                                        }
                                    }
                , new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Plays the default notification sound once; any exception from the lookup or playback is
     * printed and swallowed, so startDownload carries on.
     */
    private void playNotificationSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call enqueues a new request and overwrites downloadId, so only the completion of the
     * latest request is handled by the receiver.
     */
    public void startDownload() {

        // This split must stay in step with the receiver's zipPath choice, or the receiver looks
        // for the file in the wrong place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            subDir = Environment.DIRECTORY_DOWNLOADS;
        } else {
            subDir = "/MarkazulQuran/Temp";
        }

        Uri uri = Uri.parse("https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESOURCE_ID&authkey=YOUR_AUTH_KEY");

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use Wi-Fi or mobile data, but not mobile data while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(context.getResources().getString(R.string.app_name));
        request.setDescription("পেইজ ডাউনলোড হচ্ছে..");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The file lands in getExternalFilesDir(DIRECTORY_DOWNLOADS)/HafeziPages.zip, which is
            // exactly the receiver's API 29 and later zipPath.
            request.setDestinationInExternalFilesDir(context, subDir + File.separator, "HafeziPages.zip");
        } else {
            request.setDestinationInExternalPublicDir(subDir, "HafeziPages.zip");
        }

        // With VISIBILITY_VISIBLE, the system notification shows only while the download runs; the
        // completion notice comes from the receiver.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        long enqueuedId = downloadManager.enqueue(request);
        // Stored right after enqueue returns, so the id is in place before the receiver can match
        // a completion for it.
        downloadId = enqueuedId;

        DownloadManager.Query query = new DownloadManager.Query();
        // Filtering by the single id means the cursor holds at most one row.
        query.setFilterById(enqueuedId);

        Cursor cursor = downloadManager.query(query);

        //Play Sound
        playNotificationSound();

        if (cursor.moveToFirst()) {
            int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

            long size = cursor.getInt(sizeIndex);
            int downloaded = cursor.getInt(downloadedIndex);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();

    }

}
