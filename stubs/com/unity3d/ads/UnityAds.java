// Stand-in for the Unity Ads SDK (not available here): initialize makes the "video" placement
// ready unless fill is false; serves no creative and reaches no network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public static boolean fill = true;

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
        listener = l;
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                l.onUnityAdsReady(PLACEMENT);
            } else {
                // Real Unity Ads leaves no fill unready, without this error.
                l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no fill");
            }
        });
    }

    public static void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onUnityAdsStart(PLACEMENT);
            listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        });
    }
}
