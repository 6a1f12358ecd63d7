/*
 * Wraps the AdColony SDK as one source in the ad waterfall. start configures the SDK with the app
 * id and zone id from string resources. load requests an interstitial for that zone, and the
 * listener maps filled, not-filled and closed events to the callback's onSuccess, onFail and
 * onCompleted. show plays the interstitial kept from the last filled request, so it needs a
 * successful load first.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyProvider extends AdProvider {

    private AdColonyInterstitial ad;
    private String zoneId = "";
    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
        @Override public void onRequestFilled(AdColonyInterstitial ad) {
            // Keeps the filled ad so show can play it; each later fill replaces the one kept
            // before.
            AdColonyProvider.this.ad = ad;
            callback.onSuccess();
        }

        @Override public void onRequestNotFilled(AdColonyZone zone) {
            callback.onFail();
        }

        @Override public void onClosed(AdColonyInterstitial ad) {
            callback.onCompleted();
        }
    };

    @Override public void start(Activity activity) {
            this.zoneId = activity.getString(R.string.adcolony_zone_id);
            AdColony.configure(
                    activity,
                    activity.getString(R.string.adcolony_app_id),
                    zoneId
            );
    }

    @Override public void load() {
            // The result arrives through the listener, not as a return value, so success is known
            // only when onRequestFilled runs.
            AdColony.requestInterstitial(zoneId, listener);
    }

    @Override public void show() {
            ad.show();
    }

    @Override public void destroy() { }

    @Override public String toString() {
        return "adcolony";
    }
}
