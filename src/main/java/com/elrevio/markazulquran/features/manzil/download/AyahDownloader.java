package com.elrevio.markazulquran.features.manzil.download;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.utils.ZipExtractTask;

import java.io.File;

/**
 * Downloads the Manzil recitation of Hani Rifai (m_hani_rifai.zip, 18 clips in a top folder
 * m_hani_rifai/) into the app's external Downloads folder and, when DownloadManager reports this
 * download complete, unzips it into the app's external Music folder, where the Manzil rows play
 * Music/m_hani_rifai/&lt;file_name&gt;.mp3. The receiver is registered on the application context,
 * so it outlives the screen that started the download. Subclasses give another zip and url.
 */
public class AyahDownloader {

    private static final String ZIP_NAME = "m_hani_rifai.zip";
    private static final String URL = "https://onedrive.live.com/download?cid=ONEDRIVE_CID&resid=ONEDRIVE_CID%212210&authkey=ONEDRIVE_AUTH_KEY";

    private final Context context;
    private final DownloadManager downloadManager;
    private final String url;
    private final String zipName;
    private long downloadId = -1;

    public AyahDownloader(Context context) {
        this(context, URL, ZIP_NAME);
    }

    protected AyahDownloader(Context context, String url, String zipName) {
        this.url = url;
        this.zipName = zipName;
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startDownload() {
        downloadId = enqueue(context, downloadManager, url, zipName);
        final long id = downloadId;
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                AyahDownloader.this.context.unregisterReceiver(this);
                onDownloadComplete(AyahDownloader.this.context, zipName);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** Enqueues url into the app's external Downloads folder under zipName; returns the id. */
    private static long enqueue(Context context, DownloadManager downloadManager, String url, String zipName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription(context.getString(R.string.ayat_downloading));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS + File.separator, zipName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        return downloadManager.enqueue(request);
    }

    /**
     * Unzips Downloads/zipName into Music/ and notifies; a missing zip means the download failed.
     */
    private static void onDownloadComplete(Context context, String zipName) {
        File zip = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), zipName);
        if (!zip.exists()) {
            Toast.makeText(context, "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7!", Toast.LENGTH_SHORT).show();
            return;
        }
        new ZipExtractTask(zip.getAbsolutePath(), context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/").execute();
        String channelId = "Markaz Notification";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(234, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_download_done)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.download_complete))
                .build());
        Toast.makeText(context, context.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
    }
}
