// Stand-in for the AppLovin SDK's interstitial activity: only the internals that the app's
// com.applovin.adview classes touch, with empty bodies.
package com.applovin.adview;

import com.applovin.impl.adview.ao;
import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;

import java.util.UUID;

public class AppLovinInterstitialActivity {
    ao H;
    AppLovinAdImpl g;
    boolean i;

    static void access$5400(AppLovinInterstitialActivity activity, int slot, UUID uuid) { }

    static void access$5500(AppLovinInterstitialActivity activity, ao view, boolean flag,
            long progress) { }

    static void access$5600(AppLovinInterstitialActivity activity, AppLovinAd ad) { }

    static void access$6000(AppLovinInterstitialActivity activity, AppLovinAd ad) { }
}
