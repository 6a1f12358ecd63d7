/*
 * Runnable that reads the ao view's g() value when it runs and passes it, with the activity's H
 * field and true, to access$5500.
 */
package com.applovin.adview;

import com.applovin.impl.adview.ao;

class h implements Runnable {
    final ao adView;
    final AppLovinInterstitialActivity activity;

    h(AppLovinInterstitialActivity activity, ao adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void run() {
        long progress = adView.g();

        AppLovinInterstitialActivity.access$5500(activity, activity.H, true, progress);
    }
}
