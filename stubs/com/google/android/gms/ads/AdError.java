/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

/** Why an ad action failed: a code, a message and the domain that raised it. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
