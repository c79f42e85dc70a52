package com.elrevio.markazulquran.features.manzil.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Same as AyahDownloader for the recitation of Al Afasy: m_al_afasy.zip, unzipped into
 * Music/m_al_afasy/.
 */
public class AlAfasyDownloader {

    private static final String ZIP_NAME = "m_al_afasy.zip";
    private static final String URL = "https://onedrive.live.com/download?cid=ONEDRIVE_CID&resid=ONEDRIVE_CID%212211&authkey=ONEDRIVE_AUTH_KEY";

    private final Context context;
    private final DownloadManager downloadManager;
    private long downloadId = -1;

    public AlAfasyDownloader(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                AlAfasyDownloader.this.context.unregisterReceiver(this);
                AyahDownloader.onDownloadComplete(AlAfasyDownloader.this.context, ZIP_NAME);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void startDownload() {
        downloadId = AyahDownloader.enqueue(context, downloadManager, URL, ZIP_NAME);
    }
}
