// Stand-in for the Tapjoy SDK's placement: requestContent fills unless Tapjoy.fill is false;
// showContent shows nothing and just reports show then dismiss.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final TJPlacementListener listener;

    public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        boolean filled = Tapjoy.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.onRequestSuccess(this);
                listener.onContentReady(this);
            } else {
                listener.onRequestFailure(this, new TJError());
            }
        });
    }

    /**
     * Shows even without ready content; real Tapjoy requires isContentReady.
     */
    public void showContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
