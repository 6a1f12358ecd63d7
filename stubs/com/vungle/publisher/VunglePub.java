// Stand-in for the Vungle SDK (not available here): init makes an ad playable unless fill is
// false; serves no creative and reaches no network.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    public static boolean fill = true;

    private static final VunglePub INSTANCE = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playable;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    /**
     * The app id is ignored in this stub, while the real Vungle SDK needs it to fetch ads.
     */
    public void init(Context context, String appId) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            playable = filled;
            for (EventListener l : new ArrayList<>(listeners)) {
                if (filled) {
                    l.onAdPlayableChanged(true);
                } else {
                    l.onAdUnavailable("no fill");
                }
            }
        });
    }

    public void onResume() { }

    public void onPause() { }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) {
                l.onAdStart();
                l.onAdEnd(true, false);
            }
        });
    }
}
