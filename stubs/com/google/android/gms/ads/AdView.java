/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here; written from this app's calls.
 * It loads no ad and tells its listener so.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view, inflated from XML or built in code. Loading never yields an ad: the failure is
 * delivered on the main looper after the current message, to the listener set by then.
 */
public class AdView extends FrameLayout {

    /** The real SDK's code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad config.",
                            "com.google.android.gms.ads"));
                }
            }
        });
    }

    /** No ad is shown, so there is nothing to pause, resume or free. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
