// Stand-in for the Chartboost SDK (not available here): caches every location unless fill is
// false; serves no creative and reaches no network.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    public static boolean fill = true;

    private static ChartboostDelegate delegate;

    /**
     * The app id and signature are ignored here, while the real Chartboost SDK needs this call to
     * run before any caching or showing.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) { }

    /**
     * Ignored in this stub; in the real SDK auto-caching fetches an ad again after one is shown.
     */
    public static void setAutoCacheAds(boolean autoCache) { }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void onCreate(Activity activity) { }

    public static void onStart(Activity activity) { }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onStop(Activity activity) { }

    public static void onDestroy(Activity activity) { }

    public static void cacheInterstitial(String location) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate == null) return;
            if (filled) {
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static void showInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate == null) return;
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }
}
