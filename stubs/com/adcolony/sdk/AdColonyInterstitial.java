// Stand-in for the AdColony SDK's filled interstitial: show() plays nothing and just reports
// onClosed.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Skips onOpened, which real AdColony calls first.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onClosed(this));
    }
}
