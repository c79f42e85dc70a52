/*
 * Downloads one fixed zip through the system DownloadManager into the app's external Downloads
 * folder. When that download completes successfully, it runs ZipExtractTask with the zip path and
 * the app's external Music folder, then posts a completion notification after a short delay. The
 * constructor registers the completion receiver at once, and startDownload records the enqueued id
 * in downloadId, which the receiver compares with each broadcast's id. The receiver unregisters
 * itself on the broadcast for that id, whether or not the download succeeded.
 */
package com.elrevio.markazulquran.books.dua_in_quran.download;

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

public class AlAfasyDownloader {

    private final Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * This channel id is the same as HaniRifaiDownloader's, so both post to one channel.
     */
    private final String channelId = "Markaz Notification";
    private final CharSequence channelName = "\u09ae\u09be\u09b0\u0995\u09be\u09af\u09c1\u09b2 \u0995\u09c1\u09b0\u0986\u09a8";
    private final String channelDescription = "quranDua_ayah_markaz";
    /**
     * new Handler() binds to the looper of the thread that builds this object, so construction
     * needs a looper thread such as the main thread; the delayed notification runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * 234 is also used by the other two downloaders, and notify with the same id replaces any
     * notification already showing under it.
     */
    private final int notificationId = 234;
    private final DownloadManager downloadManager;
    /**
     * Stays 0 until startDownload sets it. Broadcasts carrying any other id are ignored and leave
     * the receiver registered.
     */
    long downloadId;
    public AlAfasyDownloader(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Register a broadcast receiver to handle the download completion
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // These paths are rebuilt on each broadcast and must match the destination set in
                // startDownload.
                String zipPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/al_afasy.zip";
                String musicPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/";
                long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.e("IN", "" + extraDownloadId);
                Log.e("INSIDE", "" + extraDownloadId);
                // This download's own completion ends the receiver, so receivers do not pile up.
                if (extraDownloadId == downloadId) {
                    context.unregisterReceiver(this);
                }
                File file = new File(zipPath);
                // Three checks must all hold: the zip exists, the id is this download's, and
                // DownloadManager reports the download as successful. In any other case nothing
                // more happens.
                if (file.exists() && extraDownloadId == downloadId && isDownloadSuccessful(extraDownloadId)) {
                    new ZipExtractTask(zipPath, musicPath).execute();
                    Log.e("Decompress", "Decompressing al-afasy");

                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Notification channels exist only from Android O on. Creating one whose id
                    // already exists updates it, so this can run on every completion.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                                channelName, NotificationManager.IMPORTANCE_DEFAULT);
                        // Configure the notification channel.
                        notificationChannel.setDescription(channelDescription);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.BLUE);
                        notificationChannel.setShowBadge(false);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }

                    }

                    notificationBuilder =
                            new NotificationCompat.Builder(context, channelId)
                                    .setSmallIcon(R.drawable.ic_download_done)
                                    .setContentTitle(context.getString(R.string.app_name))
                                    .setContentText(context.getString(R.string.download_complete));

                    if (notificationManager != null) {

                        // Runs 2000 ms later. The id is checked again because a startDownload call
                        // in between replaces downloadId; in that case only a log line is written,
                        // with no notification, sound or toast.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (downloadId == extraDownloadId) {
                                    notificationManager.notify(notificationId, notificationBuilder.build());
                                    playNotificationSound();
                                    Toast.makeText(context, context.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("Download_Manager","\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7");
                                }
                            }
                        }, 2000);

                    }

                }
            }

        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void startDownload() {
        String url = "https://onedrive.live.com/download?cid=ONEDRIVE_CID&resid=ONEDRIVE_CID%212207&authkey=ONEDRIVE_AUTH_KEY";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.setAllowedOverRoaming(true);
        request.setTitle(context.getString(R.string.app_name)); // Set the notification title
        request.setDescription("\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."); // Set the notification description
        // This must produce the same file as zipPath in the receiver, the external Downloads
        // folder plus al_afasy.zip, or the exists check there fails.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS + File.separator, "al_afasy.zip");

        // Stores the id that the receiver matches against. A second call before completion
        // overwrites it, and the first download's completion is then ignored.
        downloadId = downloadManager.enqueue(request);
        // Create a new query
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        cursor.close();
    }

    private boolean isDownloadSuccessful(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return false;
        }
        try {
            // Returns true only when a row for the id exists and its status is STATUS_SUCCESSFUL.
            // A null cursor or an empty cursor gives false, and the finally block closes the
            // cursor on every path.
            return cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    public void playNotificationSound() {
        // Any exception while looking up or playing the default notification sound is printed and
        // swallowed, so the toast that follows in the delayed runnable still appears.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
