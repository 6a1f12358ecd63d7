// Stand-in for the BravoTra SDK (not available here): fills every load unless fill is false;
// serves no creative and reaches no network.
package com.bravotra.sdk.interstitialads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static boolean fill = true;

    private InterstitialAdListener listener;

    public InterstitialAd(Activity activity) { }

    public static void getLocation(boolean allowed) { }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String hash) { }

    public void load() {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (filled) {
                listener.onInterstitialLoaded(this);
            } else {
                listener.onInterstitialFailed(this, new Exception("no fill"));
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onInterstitialShown(this);
            listener.onInterstitialFinished();
            listener.onInterstitialClosed(this);
        });
    }

    public void onResume() { }

    public void onPause() { }
}
