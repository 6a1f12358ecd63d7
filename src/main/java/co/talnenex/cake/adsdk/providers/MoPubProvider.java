/*
 * Adapts a MoPub interstitial built from the ad unit key in resources, with this class as its
 * listener. load, show and destroy forward straight to that interstitial. Loaded, failed and
 * dismissed events map to success, failure and completion, while shown and clicked are ignored.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubProvider extends AdProvider implements MoPubInterstitial.InterstitialAdListener {

    public static final int INDEX_PLACEMENT_ID = 0;

    MoPubInterstitial interstitial;

    @Override
    public void start(final Activity activity) {
        // start must run before load, show or destroy, since each of them uses this interstitial.
        interstitial = new MoPubInterstitial(
                activity,
                activity.getString(R.string.mopub_key)
        );
        // Registering this class is what routes the SDK's events to the waterfall callback.
        interstitial.setInterstitialAdListener(this);
    }

    @Override
    public String toString() {
        return "mopub";
    }

    @Override
    public void load() {
        interstitial.load();
    }

    @Override
    public void show() {
        interstitial.show();
    }

    @Override
    public void destroy() {
        interstitial.destroy();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        callback.onSuccess();
    }

    @Override
    public void onInterstitialFailed
            (MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        callback.onFail();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) { }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) { }

    /**
     * Completion is reported when the ad is dismissed, not when it is shown.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        callback.onCompleted();
    }
}
