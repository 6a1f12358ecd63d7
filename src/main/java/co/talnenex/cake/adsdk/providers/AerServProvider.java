/*
 * Adapts the AerServ interstitial to the waterfall. start builds a config with preloading on and
 * this class as event listener, then creates the interstitial, so fetching begins at start and
 * load does nothing. onAerServEvent maps events to the callback: AD_LOADED and PRELOAD_READY
 * report success, AD_FAILED failure, and AD_COMPLETED completion; any other event is ignored.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import java.util.List;

public class AerServProvider extends AdProvider implements AerServEventListener {
    private static final String API_KEY = "YOUR_AERSERV_APP_ID";
    private AerServInterstitial interstitial;

    @Override
    public void start(Activity activity) {
        AerServConfig config = new AerServConfig(
                activity,
                API_KEY
        ).setEventListener(this).setPreload(true);

        interstitial = new AerServInterstitial(config);
    }

    /**
     * Left empty because the interstitial was created with preloading in start.
     */
    @Override
    public void load() {

    }

    @Override
    public void show() {
        interstitial.show();
    }

    @Override
    public void destroy() { }

    @Override
    public String toString() {
        return "aerserv";
    }

    /**
     * The event list argument is not read; only the event type decides what the callback hears.
     */
    @Override
    public void onAerServEvent(AerServEvent aerServEvent, List<Object> list) {
        switch (aerServEvent) {
            case AD_LOADED:
                callback.onSuccess();
                break;
            case AD_FAILED:
                callback.onFail();
                break;
            case AD_COMPLETED:
                callback.onCompleted();
                break;
            // Both this case and AD_LOADED call onSuccess, so the callback may hear success twice
            // for one ad.
            case PRELOAD_READY:
                callback.onSuccess();
                break;
        }
    }

}
