/*
 * Connects Chartboost through its static API. start registers the app id and signature, turns off
 * auto-caching, installs the delegate and runs the SDK's create and start steps. load caches an
 * interstitial at the "Default" location, show resumes the SDK and shows that location, and
 * destroy runs pause, stop and destroy. The delegate forwards caching and load failure to the
 * callback except for the "Game Over" location, and both close and dismiss report completion.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import co.talnenex.cake.R;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostProvider extends AdProvider {
    private Activity activity;

    /**
     * One delegate instance is installed globally in start, so its events cover every location the
     * SDK handles.
     */
    ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            super.didCacheInterstitial(location);
            // Events for "Game Over" are not passed on, so only other locations such as "Default"
            // reach the waterfall.
            if (!location.equals("Game Over")) {
                callback.onSuccess();
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            super.didFailToLoadInterstitial(location, error);
            if (!location.equals("Game Over")) {
                callback.onFail();
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            // Close and dismiss each call onCompleted, so one ad can report completion twice if
            // the SDK sends both.
            callback.onCompleted();
        }

        @Override
        public void didDismissInterstitial(String location) {
            callback.onCompleted();
        }
    };

    @Override
    public void start(Activity activity) {
        this.activity = activity;
        Chartboost.startWithAppId(
                activity,
                activity.getString(R.string.chartboost_app_id),
                activity.getString(R.string.chartboost_app_signature)
        );
        // With auto-caching off, an interstitial is fetched only when load calls
        // cacheInterstitial.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

    @Override
    public void load() {
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void show() {
        // onResume runs just before showing and pairs with onPause in destroy.
        Chartboost.onResume(activity);
        Chartboost.showInterstitial("Default");
    }

    @Override
    public void destroy() {
        Chartboost.onPause(activity);
        Chartboost.onStop(activity);
        Chartboost.onDestroy(activity);
    }

    @Override
    public String toString() {
        return "chartboost";
    }
}
