// Stand-in for the Unity Ads SDK (an ad service that can't be had here). No ad is fetched or shown:
// initialize reports the rewarded placement ready, show reports start and finish, each on the main thread.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

public class UnityAds {
    /**
     * Only COMPLETED exists here; the real enum also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    static final String REWARDED_PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;

    /**
     * gameId and testMode are ignored, and readiness is reported without any network request.
     */
    public static void initialize(Activity activity, String gameId, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        SdkProperties.setInitialized(true);
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adsListener.onUnityAdsReady(REWARDED_PLACEMENT);
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener target = listener;
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                if (placementId == null) {
                    target.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No placement to show");
                    return;
                }
                target.onUnityAdsStart(placementId);
                target.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
