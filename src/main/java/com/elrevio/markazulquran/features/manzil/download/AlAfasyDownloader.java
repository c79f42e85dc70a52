package com.elrevio.markazulquran.features.manzil.download;

import android.content.Context;

/**
 * Same as AyahDownloader for the recitation of Al Afasy: m_al_afasy.zip, unzipped into
 * Music/m_al_afasy/.
 */
public class AlAfasyDownloader extends AyahDownloader {

    public AlAfasyDownloader(Context context) {
        super(context, "https://onedrive.live.com/download?cid=ONEDRIVE_CID&resid=ONEDRIVE_CID%212211&authkey=ONEDRIVE_AUTH_KEY",
                "m_al_afasy.zip");
    }
}
