/*
 * Wraps the BravoTra interstitial. start creates it for the activity, registers this class as
 * listener and sets the placement hash. load requests an ad and resumes the interstitial, and
 * destroy pauses it. Listener events map loaded to success, failed to failure and finished to
 * completion; closed, clicked and shown are ignored.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.bravotra.sdk.interstitialads.InterstitialAd;
import com.bravotra.sdk.interstitialads.InterstitialAdListener;

/**
 * BravoTra interstitial tied to the placement hash from resources.
 */
public class BravoTraProvider extends AdProvider implements InterstitialAdListener {

    private InterstitialAd interstitial;

    @Override public void start(Activity activity) {
        // Static call made before the interstitial is built; its return value is not used.
        InterstitialAd.getLocation(true);
        interstitial = new InterstitialAd(activity);
        interstitial.setListener(this);
        interstitial.setInventoryHash(activity.getString(R.string.bravotra_placement_hash));
    }

    @Override public void load() {
        interstitial.load();
        // onResume here pairs with onPause in destroy, so each load resumes the ad and destroy
        // pauses it.
        interstitial.onResume();
    }

    @Override public void show() {
        interstitial.show();
    }

    @Override public void destroy() {
        interstitial.onPause();
    }

    @Override public String toString() {
        return "bravotra";
    }

    @Override public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        callback.onSuccess();
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
        callback.onFail();
    }

    /**
     * Closing alone reports nothing; completion comes from onInterstitialFinished.
     */
    @Override public void onInterstitialClosed(InterstitialAd interstitialAd) {
    }

    @Override public void onInterstitialFinished() {
        callback.onCompleted();
    }

    @Override public void onInterstitialClicked(InterstitialAd interstitialAd) { }

    @Override public void onInterstitialShown(InterstitialAd interstitialAd) { }
}
