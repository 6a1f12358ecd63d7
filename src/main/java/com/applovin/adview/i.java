/*
 * Like h, but reads the ao view's h() value when it runs and passes false instead of true to
 * access$5500.
 */
package com.applovin.adview;

import com.applovin.impl.adview.ao;

class i implements Runnable {
    final ao adView;
    final AppLovinInterstitialActivity activity;

    i(AppLovinInterstitialActivity activity, ao adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void run() {
        long progress = adView.h();

        AppLovinInterstitialActivity.access$5500(activity, activity.H, false, progress);
    }
}
