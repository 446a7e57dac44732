// Stand-in for the Unity Ads SDK's logger (an ad service that can't be had here).
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {
    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
