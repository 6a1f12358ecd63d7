/*
 * Display listener that stores each displayed ad on the activity's g field and forwards it to the
 * activity unless the i flag is set; hidden ads are always forwarded.
 */
package com.applovin.adview;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class k implements AppLovinAdDisplayListener {
    final AppLovinInterstitialActivity activity;

    k(AppLovinInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // The cast throws ClassCastException for any other AppLovinAd implementation.
        activity.g = (AppLovinAdImpl) ad;

        if (!activity.i) AppLovinInterstitialActivity.access$6000(activity, ad);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        AppLovinInterstitialActivity.access$5600(activity, ad);
    }
}
