/*
 * Runs a caller's action after a Facebook interstitial. Offline, it runs at once; otherwise a new
 * ad is loaded, shown as soon as it arrives, and the callback fires when the ad is dismissed or
 * fails. getInstance hands out one shared instance, but each call builds its own ad and listener.
 */
package com.bramerel.icecube;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows a Facebook interstitial before an action; the action runs once the ad is dismissed, or at
 * once when no ad can be shown.
 */
public class FbAd {
    private static FbAd instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static FbAd getInstance() {
        if (instance == null) instance = new FbAd();
        return instance;
    }

    /**
     * Each way the flow can end calls the callback, so the caller's action waits on it rather than
     * on this method returning.
     */
    public void displayInterstitial(Context context, final MyCallback callback) {
        if (!InterAd.isInternetOn(context)) {
            callback.callbackCall();
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.callbackCall();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callback.callbackCall();
            }
        });
        interstitialAd.loadAd();
    }
}
