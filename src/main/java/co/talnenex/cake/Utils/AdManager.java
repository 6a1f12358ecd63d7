/*
 * Drives ad display, from balance refresh through config, ad request and waterfall or house ad to
 * progress reporting. showAd refreshes balances every eleventh call, and startAd throttles
 * requests to one per 30 seconds, blocks on the config, and chooses between a house ad and the
 * waterfall. The waterfall shown on one call is built during the previous call, so the first
 * non-house call always falls back to a house ad. Failed waterfalls raise a backoff of forced
 * house ads. A single instance holds all this state on the activity it was first given.
 */
package co.talnenex.cake.Utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import co.talnenex.cake.API.AdService;
import co.talnenex.cake.API.ConfigService;
import co.talnenex.cake.API.Model.AdRequest;
import co.talnenex.cake.API.Model.Config;
import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.IntroActivity;
import co.talnenex.cake.NoAdsAvailableActivity;
import co.talnenex.cake.adsdk.WaterfallAd;
import co.talnenex.cake.events.BankPointsUpdatedEvent;
import co.talnenex.cake.events.BaseEvent;
import co.talnenex.cake.events.PointsUpdatedEvent;
import co.talnenex.cake.events.ProviderChangedEvent;
import co.talnenex.cake.events.RefreshComplimentsEvent;
import co.talnenex.cake.events.WaterfallsSwitchedEvent;
import co.talnenex.cake.structures.Ad;
import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.User;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Responsible for retrieving an Ad from the Cake backend, showing subsequently and updating its state.
 */
public class AdManager {

    private static final String LOG_TAG = AdManager.class.getCanonicalName();
    /**
     * Percent chance of a house ad when the remote config is unavailable.
     */
    private static final int DEFAULT_HOUSE_WEIGHT = 30;
    /**
     * Arrays.asList in getDefaultConfig wraps this array, so each shuffle reorders this shared
     * array in place.
     */
    private static String[] DEFAULT_NETWORKS = {
            "applovin",
            "tapjoy",
            "adcolony",
            "unity",
            "vungle",
            "mopub",
            "bravotra",
            "aerserv"
    };
    /**
     * Lazily created singleton; see getInstance.
     */
    private static AdManager mRef;

    private AdService adService;
    private Activity activity;
    private Ad currentAd;
    private WaterfallAd currentWaterfall;
    private WaterfallAd nextWaterfall;
    /**
     * Counts consecutive waterfall failures, capped at 5, and resets to 0 after a waterfall ad is
     * shown.
     */
    private int backoffCount = 0;
    /**
     * Number of upcoming startAd calls forced to show a house ad; showHouseAd decrements it.
     */
    private int backoffsLeft = 0;
    /**
     * Set when a request starts, not when an ad appears, so a failed request still blocks the next
     * 30 seconds.
     */
    private long lastAdShownTimestamp = 0;//in ms

    private int adsIntoRefresh = 0;

    /**
     * Counter trace: 0 refreshes and becomes 1; calls at 1 to 10 skip the refresh; at 11 it resets
     * to 0, so balances refresh on every eleventh call.
     */
    public void showAd(){
        if(adsIntoRefresh > 10){
            adsIntoRefresh = 0;
        }
        if(adsIntoRefresh == 0){
            User.getCurrentUser().getInBackground(new User.UserCallback() {
                @Override
                public void done(User user) {
                    EventBus.getDefault().post(new BankPointsUpdatedEvent(user.getCoins()));
                }

                @Override
                public void error(String message) {}
            });
            // If the backend returns no device, the locally cached device is used. startAd then
            // runs on a pooled thread because getConfig blocks on the network.
            Device.getCurrentDeviceFromBackend(device -> {
                Device currentDevice = device != null ? device : Device.getCurrentDevice();
                EventBus.getDefault().post(new PointsUpdatedEvent(currentDevice.getCoins()));
                AndroidUtils.runInBackground(() -> startAd(currentDevice, false));
            });
        } else {
            // Here startAd, with its blocking config fetch, runs on whatever thread called showAd.
            startAd(Device.getCurrentDevice(), false);
        }
        adsIntoRefresh++;
    }

    /**
     * Returns true with probability house_weight percent, for example 30 gives house about 30% of
     * the time. A "WAT" result from the generator counts as not house.
     */
    private boolean shouldGetHouseContent(int house_weight){
        DistributedRandomNetworkGenerator drn = new DistributedRandomNetworkGenerator();
        int ad_weight = 100 - house_weight;
        drn.addNetwork("house", house_weight);
        drn.addNetwork("ad", ad_weight);

        return drn.getDistributedRandomNetwork().equals("house");
    }

    /**
     * Synchronous call: any non-2xx reply or IOException falls back to the defaults, so the result
     * is never null from these paths.
     */
    private Config getConfig(){
        ConfigService configService = ChargerPay.getChargerPayRetrofit().create(ConfigService.class);
        Config config;
        try {
            Response<Config> configResponse = configService.getConfig().execute();
            if (configResponse.isSuccessful()) {
                config = configResponse.body();
            } else {
                config = getDefaultConfig();
            }
        } catch (IOException e) {
            config = getDefaultConfig();
        }
        return config;
    }

    /**
     * Default config uses house weight 30 and all default networks in a freshly shuffled order.
     */
    private Config getDefaultConfig(){
        Config config = new Config();
        config.setHouse(DEFAULT_HOUSE_WEIGHT);
        List<String> networks = Arrays.asList(DEFAULT_NETWORKS);
        Collections.shuffle(networks);
        config.setNetworks(networks);
        return config;
    }

    /**
     * Every caller in this class passes isHouseAd false, so forced house ads come only from
     * backoffsLeft.
     */
    private void startAd(Device currentDevice, boolean isHouseAd){
        long now = System.currentTimeMillis();
        // Throttle: a call within 30000 ms of the last request start returns without fetching
        // anything.
        if(now - lastAdShownTimestamp  < 1000*30) return; //don't show ads we retrieved less than 30 seconds ago
        lastAdShownTimestamp = now;
        AdRequest adRequest = new AdRequest(currentDevice);

        Config config = getConfig();
        if(!isHouseAd && backoffsLeft > 0){ //if there are still backoffs left, show a house ad
            isHouseAd = true;
        }
        // A forced house ad skips the random draw; otherwise the config's house weight decides.
        boolean houseAd = isHouseAd || shouldGetHouseContent(config.getHouse());
        Call<Ad> call = getAdService().getAd(adRequest);
        call.enqueue(new retrofit2.Callback<Ad>() {
            @Override
            public void onResponse(Call<Ad> call, Response<Ad> response) {
                // A 400 is treated as an expired login; any other error brings no ad, and nothing
                // is shown, as on a failure.
                if (response.code() == 400) {
                    Toast.makeText(ChargerPay.getContext(), "Your login has expired. Please login again.", Toast.LENGTH_LONG).show();
                    ChargerPay.getContext().startActivity(new Intent(activity, IntroActivity.class));
                } else if (response.body() != null) {
                    currentAd = response.body();
                    if (!houseAd) {
                        // Promotes the preloaded waterfall, destroying the one it replaces, and
                        // shows it.
                        if (nextWaterfall != null) {
                            if (currentWaterfall != null) {
                                currentWaterfall.destroy();
                            }
                            currentWaterfall = nextWaterfall;
                            if (currentWaterfall.show()) {
                                adShown();
                            } else {
                                showHouseAd();
                                // Backoff trace: the first failure sets backoffCount 1, which
                                // forces one house ad; a second failure sets 2, which forces two;
                                // growth stops at 5. showHouseAd runs before the assignment, so
                                // its decrement does not reduce the new backoff.
                                if(backoffCount < 5){
                                    backoffCount++;
                                }
                                backoffsLeft = backoffCount;
                            }
                        } else {
                            // No waterfall is preloaded yet, as on the first non-house response,
                            // so a house ad is shown instead.
                            showHouseAd();
                        }
                    // Preloads the next waterfall with this response's uuid and the config's
                    // network order, even when the current show failed.
                    nextWaterfall = new WaterfallAd(activity, currentAd.getUuid(), config.getNetworks());
                    EventBus.getDefault().post(new WaterfallsSwitchedEvent(currentWaterfall, nextWaterfall));
                    } else {
                        showHouseAd();
                    }
                }
            }

            @Override
            public void onFailure(Call<Ad> call, Throwable t) {

            }
        });
    }

    /**
     * Needs currentAd to be set, because updateAd reads its uuid; every caller runs after
     * currentAd is assigned.
     */
    private void showHouseAd(){
        EventBus.getDefault().post(new RefreshComplimentsEvent());
        //this is not a waterfall ad
        EventBus.getDefault().post(new ProviderChangedEvent("house"));
        activity.startActivity(new Intent(ChargerPay.getContext(), NoAdsAvailableActivity.class));
        if(backoffsLeft > 0){
            backoffsLeft--;
        }
        // Reports step 3 to the house endpoint, which also credits the ad's value to the local
        // device.
        updateAd(3, true);
    }

    /**
     * Only the first caller's activity is kept; activities passed on later calls are ignored.
     */
    public static AdManager getInstance(Activity activity) {
        if (mRef == null)
            mRef = new AdManager(activity);
        return mRef;
    }

    private AdService getAdService(){
        if(adService == null){
            adService = ChargerPay.getChargerPayRetrofit().create(AdService.class);
        }
        return adService;
    }

    /**
     * Registers with EventBus, which is why the onEvent method below must exist.
     */
    private AdManager(Activity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    /**
     * Empty handler that gives EventBus a method to register against; events received here are
     * ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(BaseEvent event){
    }

    /**
     * Sends a StepMessage for the current ad to the house or the regular update endpoint,
     * depending on isHouseAd.
     */
    private void updateAd(int step, boolean isHouseAd){
        Ad.StepMessage message = new Ad.StepMessage(currentAd, step, Device.getCurrentDevice());
        Call<Ad> call;
        if(isHouseAd){
            call = getAdService().houseAd(currentAd.getUuid(),message);
        } else {
            call = getAdService().updateAd(currentAd.getUuid(), message);
        }
        call.enqueue(new retrofit2.Callback<Ad>() {
            @Override
            public void onResponse(Call<Ad> call, Response<Ad> response) {
                // On 400 the stored token is also cleared, unlike in startAd.
                if(response.code() == 400){
                    Toast.makeText(ChargerPay.getContext(), "Your login has expired. Please login again.", Toast.LENGTH_LONG).show();
                    ChargerPay.getContext().startActivity(new Intent(ChargerPay.getContext(), IntroActivity.class));
                    PreferencesManager.putString(ChargerPay.getContext(), "token", null);
                }
                // Step 3 still posts PointsUpdatedEvent when the body is null or the call returned
                // 400, with the unchanged total. Example: 50 coins plus an ad value of 10 posts
                // 60.
                if(step == 3) {
                    Ad ad = response.body();
                    if (ad != null) {
                        Device.getCurrentDevice().setCoins(Device.getCurrentDevice().getCoins() + ad.value);
                    }
                    EventBus.getDefault().post(new PointsUpdatedEvent(Device.getCurrentDevice().getCoins()));
                }
            }

            @Override
            public void onFailure(Call<Ad> call, Throwable t) {

            }
        });
    }

    /**
     * A successful waterfall show clears the failure streak before reporting completion.
     */
    private void adShown() {
        backoffCount = 0;
        updateAd(3, false);
    }

    /**
     * Resetting the counter makes the next showAd refresh balances from the backend. The waterfall
     * references are kept after destroy.
     */
    public void onDestroy(){
        //destroy function resets the adsIntoRefresh var so all ads here are refreshed.
        adsIntoRefresh = 0;
        if(currentWaterfall != null){
            currentWaterfall.destroy();
        }
        if(nextWaterfall != null){
            nextWaterfall.destroy();
        }
    }
}
