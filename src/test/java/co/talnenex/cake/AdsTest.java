/*
 * Robolectric tests of the ad flow that AdsActivity drives, run against the local test backend.
 * showAd opens the activity for the first ad and posts RefreshAdEvent for each later one, then
 * waits until the backend holds an ad the test has not seen yet that has reported a step. adIds
 * keeps those ids in order, so newest can find the next one. Ad records carry a house flag and a
 * steps array, and logs are grouped by opportunity id as "provider event" pairs. The static
 * MoPubInterstitial.fill switches mopub fill on or off.
 */
package co.talnenex.cake;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.talnenex.cake.adsdk.WaterfallAd;
import co.talnenex.cake.events.RefreshAdEvent;
import co.talnenex.cake.structures.Device;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static co.talnenex.cake.TestSupport.await;
import static co.talnenex.cake.TestSupport.settle;
import static co.talnenex.cake.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdManager reads the clock through the instrumented Utils package, so the tests move it past the
 * 30 s throttle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"co.talnenex.cake.Utils"})
public class AdsTest {

    private Backend backend;
    private ActivityController<AdsActivity> controller;
    // These are the ids in the order showAd saw them; newest relies on this list to skip ads
    // already seen.
    private final List<String> adIds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Each ad is worth 7 coins, so the balance goes 7, then 14.
        backend.adValue = 7;
        signUp("ann@example.com", "secret");
    }

    @After
    public void tearDown() {
        // Some tests fail before an activity is opened, so the controller may be null.
        if (controller != null) controller.pause().destroy();
        // The fill flag is static and would carry over into later tests, so it is reset here.
        MoPubInterstitial.fill = true;
        backend.stop();
    }

    /** The first ad comes as AdsActivity resumes; later ones as RefreshTask asks. */
    private String showAd() throws Exception {
        // The clock moves forward before the activity is opened, so even the first request of a
        // test is past the throttle.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        if (controller == null) {
            controller = Robolectric.buildActivity(AdsActivity.class).setup();
        } else {
            EventBus.getDefault().post(new RefreshAdEvent());
        }
        // Both conditions are needed. A new record alone may not have reported its step yet.
        await(() -> backend.ads.size() > adIds.size() && steps(newest()).size() > 0);
        adIds.add(newest());
        settle();
        return adIds.get(adIds.size() - 1);
    }

    private String newest() {
        // Returns the first id not yet in adIds, or null when every ad has been seen; steps turns
        // a null id into an empty array, so the wait goes on.
        for (String id : backend.ads.keySet()) if (!adIds.contains(id)) return id;
        return null;
    }

    private JsonArray steps(String ad) {
        return ad == null ? new JsonArray() : backend.ads.get(ad).getAsJsonArray("steps");
    }

    private boolean house(String ad) {
        return backend.ads.get(ad).get("house").getAsBoolean();
    }

    private List<String> logs(String opportunity) {
        List<String> logs = new ArrayList<>();
        for (JsonElement log : backend.logs.get(opportunity)) {
            JsonObject entry = log.getAsJsonObject();
            // Each entry becomes a string such as "applovin success".
            logs.add(entry.get("provider").getAsString() + " " + entry.get("event").getAsString());
        }
        return logs;
    }

    private String balance() {
        return ((TextView) controller.get().findViewById(R.id.coins)).getText().toString();
    }

    @Test
    public void houseAdFirstThenThePreloadedAdEarnsCoins() throws Exception {
        // With house weight 0, the first ad is still house content while applovin loads. The
        // second ad is the network ad, and its request, success and impression logs sit under the
        // first opportunity's id.
        backend.setConfig(0, Arrays.asList("applovin"));
        String first = showAd();
        assertTrue(house(first));
        // Both the house ad and the network ad report exactly one step, 3.
        assertEquals("[3]", steps(first).toString());
        // House content appears as NoAdsAvailableActivity being started from AdsActivity.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NoAdsAvailableActivity.class.getName(), started.getComponent().getClassName());
        // That activity is built from the captured intent to check that it shows a non-empty
        // compliment.
        TextView compliment = Robolectric.buildActivity(NoAdsAvailableActivity.class, started).setup().get()
                .findViewById(R.id.compliment);
        assertFalse(compliment.getText().toString().isEmpty());
        assertEquals("7", balance());

        String second = showAd();
        assertFalse(house(second));
        assertEquals("[3]", steps(second).toString());
        assertEquals(Arrays.asList("applovin request", "applovin success", "applovin impression"), logs(first));
        assertEquals("14", balance());
        // The backend's copy of the device must match the 14 shown on screen.
        assertEquals(14, backend.devices.get(Device.getCurrentDevice().getDeviceId()).get("coins").getAsInt());
    }

    @Test
    public void waterfallMovesOnWhenANetworkDoesNotFill() throws Exception {
        // mopub does not fill, so the first opportunity's log shows the waterfall moving on to
        // bravotra, which fills and gives the second ad.
        backend.setConfig(0, Arrays.asList("mopub", "bravotra"));
        MoPubInterstitial.fill = false;
        String first = showAd();
        String second = showAd();
        assertFalse(house(second));
        assertEquals(Arrays.asList("mopub request", "mopub failure", "bravotra request", "bravotra success",
                "bravotra impression"), logs(first));
    }

    @Test
    public void emptyWaterfallGivesHouseAdsWithBackoff() throws Exception {
        // With only mopub configured and no fill, the first opportunity logs request, failure and
        // opportunity_missed. Even after fill is restored, the second and third ads are house
        // content, and no network log is recorded under the second ad's id.
        backend.setConfig(0, Arrays.asList("mopub"));
        MoPubInterstitial.fill = false;
        String first = showAd();
        MoPubInterstitial.fill = true;
        String second = showAd();
        assertTrue(house(second));
        assertEquals(Arrays.asList("mopub request", "mopub failure", "mopub opportunity_missed"), logs(first));

        String third = showAd();
        assertTrue(house(third));
        assertFalse(backend.logs.containsKey(second));
    }

    @Test
    public void serverErrorOnAnAdShowsNothingAndTheNextAdComes() throws Exception {
        backend.setConfig(0, Arrays.asList("applovin"));
        // While the backend answers ad requests with 500, no ad record is made and no activity is
        // started.
        backend.adStatus = 500;
        // The clock is moved by hand because showAd would wait for an ad that never comes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller = Robolectric.buildActivity(AdsActivity.class).setup();
        settle();
        assertTrue(backend.ads.isEmpty());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        backend.adStatus = 200;
        // Once the backend returns 200 again, the next ad arrives and is house content.
        assertTrue(house(showAd()));
    }

    @Test
    public void destroyedWaterfallDoesNotTimeOutToTheNextNetwork() throws Exception {
        // This activity only hosts the waterfall.
        Activity activity = Robolectric.buildActivity(NoAdsAvailableActivity.class).setup().get();
        settle();
        WaterfallAd waterfall = new WaterfallAd(activity, "opportunity", Arrays.asList("mopub", "bravotra"));
        // Runs the main looper a task at a time until mopub is loading, before its answer comes.
        while (waterfall.getProviderName().equals("NULL")) {
            // The sleep gives background work time to move between the main-looper tasks that run
            // one at a time.
            Thread.sleep(10);
            if (!shadowOf(getMainLooper()).isIdle()) shadowOf(getMainLooper()).runOneTask();
        }
        // The waterfall is destroyed while mopub is still loading. 11 s of looper time then pass,
        // and the provider must still be mopub, showing no move to bravotra happened.
        waterfall.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("mopub", waterfall.getProviderName());
    }

    @Test
    public void unknownDeviceMeansAnExpiredLogin() throws Exception {
        // With no devices on the backend, the stored device id is unknown there, which the app
        // must treat as an expired login.
        backend.devices.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller = Robolectric.buildActivity(AdsActivity.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your login has expired. Please login again.", ShadowToast.getTextOfLatestToast());
        // The intro screen is started from the application, not the activity, so the application's
        // shadow is checked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
    }
}
