// Stand-in for Facebook Audience Network (an ad service that can't be had here).
package com.facebook.ads;

/**
 * The real listener also declares onAdClicked and onLoggingImpression.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);
}
