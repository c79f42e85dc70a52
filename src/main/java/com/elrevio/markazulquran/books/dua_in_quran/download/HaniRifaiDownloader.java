/*
 * Builds the completion receiver once in the constructor, while startDownload registers it, with
 * receiverRegistered preventing a second registration when starts repeat. Success is judged only
 * by the zip being present; DownloadManager's status is not consulted. On the broadcast matching
 * downloadId, the zip goes to ZipExtractTask if found. The receiver is then unregistered, and
 * either a notification with a toast or a failure toast is shown.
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
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.utils.ZipExtractTask;

import java.io.File;

/**
 * Downloads a zip into the app's external Downloads folder and extracts it into the external Music
 * folder on completion. The receiver is registered when a download starts and unregistered when
 * that download completes.
 */
public class HaniRifaiDownloader {

    private final Context context;
    private final DownloadManager downloadManager;
    private DownloadManager.Request request;
    /**
     * Compared with each completion broadcast's id. Starting again before completion overwrites
     * it, and the earlier download's broadcast is then ignored.
     */
    private long downloadId;
    private final String channelId = "Markaz Notification";
    private final CharSequence channelName = "\u09ae\u09be\u09b0\u0995\u09be\u09af\u09c1\u09b2 \u0995\u09c1\u09b0\u0986\u09a8";
    /**
     * Each broadcast reassigns this to the zip path, and both the extraction check and the later
     * notification check read it.
     */
    private File file;
    private final String channelDescription = "quranDua_ayah_markaz";
    private BroadcastReceiver receiver;
    /**
     * Set when startDownload registers the receiver and cleared when the matching completion
     * unregisters it, so the next start registers the receiver again.
     */
    private boolean receiverRegistered;

    /**
     * Errors from looking up or playing the default sound are printed and ignored, so
     * startDownload carries on to its query.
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

    public HaniRifaiDownloader(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Create a broadcast receiver to handle the download completion

        receiver = new BroadcastReceiver() {

            // Computed once, when the constructor builds the receiver, and must name the same file
            // as the destination set in startDownload.
            final String zipPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/hani_rifai.zip";
            final String musicPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/";
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.e("IN", "" + extraDownloadId);
                Log.e("INSIDE", "" + extraDownloadId);
                file = new File(zipPath);
                // Only the completion broadcast for this download extracts the zip, if it is
                // present.
                if (downloadId == extraDownloadId && file.exists()) {
                    // File exists in the Downloads directory
                    // Proceed with handling the file
                    new ZipExtractTask(zipPath, musicPath).execute();
                }
                //check if ID is valid
                if (downloadId == extraDownloadId) {
                    // Unregistering on the matching id means each registration handles one
                    // completion. Clearing the flag lets a later startDownload register the
                    // receiver again.
                    context.unregisterReceiver(this);
                    receiverRegistered = false;

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Channels exist only from Android O on; creating one whose id already exists
                    // updates it instead of failing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                                channelName, NotificationManager.IMPORTANCE_DEFAULT);
                        // Configure the notification channel.
                        notificationChannel.setDescription(channelDescription);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.GREEN);
                        notificationChannel.setShowBadge(false);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }

                    }

                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(context, channelId)
                                    .setSmallIcon(R.drawable.ic_download_done)
                                    .setContentTitle(context.getResources().getString(R.string.app_name))
                                    .setContentText(context.getResources().getString(R.string.download_complete));

                    NotificationManager  nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // The notification and toast appear only if the zip still exists at this
                    // point; otherwise this download failed.
                    if (file.exists()){
                        // Notification id 234 is shared with the other downloaders, so this
                        // replaces any of their notifications still showing.
                        nm.notify(234, notificationBuilder.build());
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.download_complete), Toast.LENGTH_SHORT).show();

                    } else {
                        // Reached on the matching broadcast when no zip is at zipPath, in which
                        // case no extraction ran either.
                        Toast.makeText(context,"\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7!",Toast.LENGTH_SHORT).show();
                    }


                }
            }
        };
    }

    public void startDownload() {
        String url = "https://onedrive.live.com/download?cid=ONEDRIVE_CID&resid=ONEDRIVE_CID%212206&authkey=ONEDRIVE_AUTH_KEY";
        request = new DownloadManager.Request(Uri.parse(url));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // Unlike the other downloaders, this request is not allowed to run while roaming.
        request.setAllowedOverRoaming(false);

        // Set notification and save location
        request.setTitle("\u09ae\u09be\u09b0\u0995\u09be\u09af\u09c1\u09b2 \u0995\u09c1\u09b0\u0986\u09a8"); // Set the notification title

        request.setDescription("\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7..."); // Set the notification description

        // The folder and file name must match zipPath in the receiver.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS + File.separator
                , "hani_rifai.zip");

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // The receiver is registered before enqueue so a completion broadcast that arrives right
        // after enqueue is not missed; the flag keeps a second start from registering it twice.
        if (!receiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }

        // Start the download
        downloadId = downloadManager.enqueue(request);
        // Create a new query
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Get the download progress
        Cursor cursor = downloadManager.query(query);
        // The sound plays when the download is queued, not when it finishes.
        playNotificationSound();

        if (cursor.moveToFirst()) {
            int bytesTotalColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDownloadedColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

            int bytesTotal = cursor.getInt(bytesTotalColumnIndex);
            int bytesDownloaded = cursor.getInt(bytesDownloadedColumnIndex);
        }
        cursor.close();
    }
}
