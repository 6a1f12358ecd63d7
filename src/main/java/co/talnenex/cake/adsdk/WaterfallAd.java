/*
 * Tries ad providers one at a time in the order of a name list until one loads, then shows that ad
 * on demand and uploads an event log. Each provider is created and loaded on the UI thread with a
 * 10-second timeout; a failure or timeout destroys it, points its callback at a no-op, and moves
 * on to the next name. show() displays a loaded ad or records a missed opportunity, then sends the
 * logs with the opportunity id. destroy() stops the current provider and its timeout.
 */
package co.talnenex.cake.adsdk;

import android.app.Activity;
import android.os.Handler;

import co.talnenex.cake.API.AdService;
import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Utils.AndroidUtils;
import co.talnenex.cake.adsdk.providers.AdProvider;
import co.talnenex.cake.adsdk.providers.AerServProvider;
import co.talnenex.cake.adsdk.providers.AppLovinProvider;
import co.talnenex.cake.adsdk.providers.MoPubProvider;
import co.talnenex.cake.adsdk.providers.BravoTraProvider;
import co.talnenex.cake.adsdk.providers.TapjoyProvider;
import co.talnenex.cake.adsdk.providers.UnityProvider;
import co.talnenex.cake.adsdk.providers.VungleProvider;
import co.talnenex.cake.events.ProviderChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterfallAd {
    /**
     * Set by a provider's success and cleared after one show, so each loaded ad is displayed at
     * most once.
     */
    private boolean adReady = false;
    private Activity activity;
    private AdProvider currentProvider;
    private Handler handler = new Handler();
    private String opportunityId;
    private ArrayList<AdLog> logs = new ArrayList<>();
    private AdService adService;

    /**
     * 10 * 1000 = 10000 ms, the delay passed to postDelayed for each provider.
     */
    private static long TIMEOUT_TIME = 10 * 1000; // timeout after 10 sec
    /**
     * Created on a background thread in the constructor, then advanced from provider callbacks and
     * the timeout.
     */
    private Iterator<String> iterator;
    private WaterfallAdCallback callback = new WaterfallAdCallback() {
        @Override
        public void onSuccess() {
            // Cancelling the timeout keeps a loaded ad from being skipped when the 10 seconds run
            // out later.
            handler.removeCallbacks(timeoutRunnable);
            addLog("success");
            adReady = true;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFail() {
            addLog("failure");
            advanceToNextProvider();
        }
    };

    /**
     * Runs on the looper of the thread that built this object, because handler is created with new
     * Handler().
     */
    private Runnable timeoutRunnable = () -> {
        addLog("timeout");
        advanceToNextProvider();
    };
    /**
     * Swapped onto discarded providers so their late callbacks cannot log events or advance the
     * waterfall.
     */
    private WaterfallAdCallback emptyCallback = new WaterfallAdCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFail() {

        }
    };

    public WaterfallAd(Activity activity, String opportunityId, List<String> waterfall) {
        this.activity = activity;
        this.opportunityId = opportunityId;
        // The list is iterated later on a background thread, so the first provider starts after
        // the constructor returns.
        AndroidUtils.runInBackground(() -> {
            iterator = waterfall.iterator();
            advanceToNextProvider();
        });
    }

    /**
     * When the names run out, nothing new starts: currentProvider remains the last, already
     * destroyed one and adReady stays false.
     */
    private void advanceToNextProvider() {
        if (currentProvider != null) {
            currentProvider.destroy();
            currentProvider.setCallback(emptyCallback);
        }
        handler.removeCallbacks(timeoutRunnable);
        if (iterator.hasNext()) {
            String provider = iterator.next();
            activity.runOnUiThread(() -> {
                // Names are compared exactly, so "MoPub" takes the default branch.
                switch (provider) {
                    case AdConfiguration.APPLOVIN:
                        currentProvider = new AppLovinProvider();
                        break;
                    case AdConfiguration.TAPJOY:
                        currentProvider = new TapjoyProvider();
                        break;
                    case AdConfiguration.AERSERV:
                        currentProvider = new AerServProvider();
                        break;
                    case AdConfiguration.BRAVOTRA:
                        currentProvider = new BravoTraProvider();
                        break;
                    case AdConfiguration.UNITY:
                        currentProvider = new UnityProvider();
                        break;
                    case AdConfiguration.VUNGLE:
                        currentProvider = new VungleProvider();
                        break;
                    case AdConfiguration.MOPUB:
                        currentProvider = new MoPubProvider();
                        break;
                    // Unknown names, including chartboost, hyprmx and adcolony, fall back to
                    // BravoTra.
                    default:
                        currentProvider = new BravoTraProvider();
                        break;
                }
                currentProvider.setCallback(callback);
                currentProvider.start(activity);
                addLog("request");
                // Posting the timeout before load() lets a success reported during load() still
                // cancel it.
                handler.postDelayed(timeoutRunnable, TIMEOUT_TIME);
                currentProvider.load();
            });
        }
    }

    public boolean show() {
        boolean successfullyDisplayed = false;
        if (adReady) {
            // The provider name is posted before the ad is shown.
            EventBus.getDefault().post(new ProviderChangedEvent(currentProvider.toString()));
            currentProvider.show();
            addLog("impression");
            adReady = false;
            // The log list is never cleared, so each upload includes every event since
            // construction.
            sendLogs();
            successfullyDisplayed = true;
        } else {
            // show() without a loaded ad records the miss and still uploads.
            addLog("opportunity_missed");
            sendLogs();
        }
        return successfullyDisplayed;
    }

    private void addLog(String event) {
        // "NULL" is logged when no provider has been created yet.
        addLog(event, currentProvider != null ? currentProvider.toString() : "NULL");
    }

    private void addLog(String event, String provider) {
        logs.add(new AdLog(event, provider));
    }

    private void sendLogs() {
        // The upload's result is ignored either way.
        getAdService().sendAdLogs(logs, opportunityId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Silences the current provider's callbacks and removes the pending timeout.
     */
    public void destroy() {
        if (currentProvider != null) {
            currentProvider.destroy();
            currentProvider.setCallback(emptyCallback);
        }
        handler.removeCallbacks(timeoutRunnable);
    }

    public String getProviderName() {
        return currentProvider != null ? currentProvider.toString() : "NULL";
    }

    private AdService getAdService() {
        if (adService == null) {
            // Created on first use and reused for later uploads.
            adService = ChargerPay.getChargerPayRetrofit().create(AdService.class);
        }
        return adService;
    }
}
