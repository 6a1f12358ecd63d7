/*
 * Wraps Unity Ads. start keeps the activity and initializes the SDK with the key from resources
 * and this class as listener, so load has nothing to do. Ready maps to success, finish to
 * completion and error to failure, and show plays through the stored activity.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityProvider extends AdProvider implements IUnityAdsListener {

    private Activity activity;

    @Override public void start(Activity activity) {
        this.activity = activity;
        UnityAds.initialize(activity, activity.getString(R.string.unity_key), this);
    }

    @Override public void load() { }

    @Override public void show() {
        UnityAds.show(activity);
    }

    @Override public void destroy() { }

    @Override public String toString() {
        return "unity";
    }

    /**
     * Runs for whichever placement id becomes ready, so the callback can hear success more than
     * once.
     */
    @Override public void onUnityAdsReady(String placementId) {
        callback.onSuccess();
    }

    @Override public void onUnityAdsStart(String placementId) { }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Completion is reported whatever the finish state.
        callback.onCompleted();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        callback.onFail();
    }
}
