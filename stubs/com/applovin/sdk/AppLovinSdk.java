// Stand-in for the AppLovin SDK (not available here): fills every ad load unless fill is false;
// serves no creative and reaches no network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static boolean fill = true;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    /**
     * Empty; real AppLovin starts its SDK here.
     */
    public static void initializeSdk(Context context) { }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return INSTANCE;
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
