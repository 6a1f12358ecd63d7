/*
 * Runnable that holds an activity, an int slot and a UUID, and when run hands all three to a
 * static AppLovinInterstitialActivity method.
 */
package com.applovin.adview;

import java.util.UUID;

class g implements Runnable {
    final AppLovinInterstitialActivity activity;
    final int slot;
    final UUID uuid;

    g(AppLovinInterstitialActivity activity, int slot, UUID uuid) {
        this.activity = activity;
        this.slot = slot;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        AppLovinInterstitialActivity.access$5400(this.activity, this.slot, this.uuid);
    }
}
