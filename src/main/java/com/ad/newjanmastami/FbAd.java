package com.ad.newjanmastami;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The app's one door to the ad service, with the connection and permission checks the screens
 * make before they act.
 */
public class FbAd {
    private static FbAd instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static FbAd getInstance() {
        if (instance == null) {
            instance = new FbAd();
        }
        return instance;
    }

    /**
     * Loads an interstitial and shows it. callback runs once: when the ad is closed, or at once
     * when none could be loaded.
     */
    public void displayInterstitial(Activity activity, final MyCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                callback.callbackCall();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbAd", adError.getErrorMessage());
                interstitialAd.destroy();
                callback.callbackCall();
            }
        });
        interstitialAd.loadAd();
    }

    public boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void alert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /** True only when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
