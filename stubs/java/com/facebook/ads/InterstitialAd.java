package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the ad service's full-screen ad. No network: every load fails with NO_FILL,
 * told to the listener on the main thread after loadAd returns, as the service would.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    /** Nothing is ever loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
