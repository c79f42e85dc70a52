/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize; the app reads nothing from it. */
public interface InitializationStatus {
}
