// Stand-in for the AppLovin SDK's interstitial dialog: showAndRender shows nothing and just
// reports adDisplayed then adHidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener listener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.adDisplayed(ad);
            listener.adHidden(ad);
        });
    }
}
