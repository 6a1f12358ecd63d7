// Stand-in for the AerServ SDK (not available here): a preload fills unless fill is false;
// serves no creative and reaches no network.
package com.aerserv.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AerServInterstitial {
    public static boolean fill = true;

    private final AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        if (config.preload) {
            post(fill ? AerServEvent.PRELOAD_READY : AerServEvent.AD_FAILED);
        }
    }

    /**
     * Only AD_COMPLETED; real AerServ reports more events.
     */
    public void show() {
        post(AerServEvent.AD_COMPLETED);
    }

    private void post(AerServEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener == null) return;
            config.listener.onAerServEvent(event, new ArrayList<Object>());
        });
    }
}
