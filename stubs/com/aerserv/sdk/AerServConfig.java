// Stand-in for the AerServ SDK's interstitial configuration.
package com.aerserv.sdk;

import android.app.Activity;

public class AerServConfig {
    AerServEventListener listener;
    boolean preload;

    /**
     * Both arguments are dropped in this stub, unlike the real AerServ config, which keeps the
     * placement that picks the ad to request.
     */
    public AerServConfig(Activity activity, String placement) { }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }
}
