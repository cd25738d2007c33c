package com.facebook.ads;

/** STAND-IN for the ad service's SDK: what an interstitial tells its listener. */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);
}
