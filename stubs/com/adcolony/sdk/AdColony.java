// Stand-in for the AdColony SDK (not available here): fills every request unless fill is false;
// serves no creative and reaches no network.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    public static boolean fill = true;

    /**
     * Empty; real AdColony needs this before requests.
     */
    public static void configure(Activity activity, String appId, String zoneId) { }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
