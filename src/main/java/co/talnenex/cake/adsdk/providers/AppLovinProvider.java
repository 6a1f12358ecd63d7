/*
 * Drives AppLovin interstitials. start keeps the activity and, on the UI thread, initializes the
 * SDK and creates the ad dialog. load asks the shared SDK instance's ad service for the next
 * interstitial with this class as load listener. adReceived keeps the ad and reports success,
 * failedToReceiveAd reports failure, and adHidden after show reports completion.
 */
package co.talnenex.cake.adsdk.providers;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinProvider extends AdProvider implements
        AppLovinAdLoadListener, AppLovinAdDisplayListener {

    AppLovinAd currentAd;
    AppLovinInterstitialAdDialog adDialog;
    Activity activity;

    @Override
    public void start(final Activity activity) {
        this.activity = activity;
        // Setup is posted to the UI thread, so adDialog can still be null right after start
        // returns; show depends on this runnable having run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLovinSdk.initializeSdk(activity);
                AppLovinSdkSettings settings = new AppLovinSdkSettings();
                settings.setVerboseLogging(true);
                // The dialog is built from an instance given verbose logging settings, while load
                // looks the instance up by activity alone.
                AppLovinSdk sdk = AppLovinSdk.getInstance(settings, activity);
                adDialog = AppLovinInterstitialAd.create(sdk, activity);
            }
        });
    }

    @Override
    public void load() {
        // Needs start to have stored the activity, since the SDK instance is looked up from it.
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
    }

    @Override
    public String toString() {
        return "applovin";
    }

    @Override
    public void show() {
        // The display listener is attached on every show so that adHidden, and thus onCompleted,
        // is reached.
        adDialog.setAdDisplayListener(this);
        adDialog.showAndRender(currentAd);
    }

    @Override
    public void destroy() { }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        callback.onSuccess();
        // Keeps the latest received ad for showAndRender in show.
        currentAd = appLovinAd;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        callback.onFail();
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        callback.onCompleted();
    }
}
