/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

/** Callbacks of a banner; each does nothing unless overridden. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
