// Stand-in for the Tapjoy SDK (not available here): connects and fills every placement unless
// fill is false; serves no creative and reaches no network.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    public static boolean fill = true;

    /**
     * Ignores the key and flags, unlike real Tapjoy.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags,
            TJConnectListener listener) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static void startSession() { }

    public static void endSession() { }

    public static void onActivityStart(Activity activity) { }

    public static void onActivityStop(Activity activity) { }
}
