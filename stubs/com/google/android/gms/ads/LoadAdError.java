/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

/** The error handed to a listener when an ad fails to load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
