// Stand-in for the AppLovin SDK's ad service: answers adReceived, or failedToReceiveAd when
// AppLovinSdk.fill is false.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.AppLovinAdImpl;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        boolean filled = AppLovinSdk.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.adReceived(new AppLovinAdImpl());
            } else {
                listener.failedToReceiveAd(204);
            }
        });
    }
}
