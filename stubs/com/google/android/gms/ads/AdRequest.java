/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

/** An ad request; the app sets nothing on it. */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
