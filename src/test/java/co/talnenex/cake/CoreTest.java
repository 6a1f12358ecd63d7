/*
 * Exercises the app's user and device model against the in-memory backend. It covers the headers
 * sent on each call, fetching the user, device list and current device, and the local day-streak
 * counter. Each test gets a new backend through TestSupport.startBackend, which also clears the
 * app's static state left by earlier tests. Most tests first sign up through the intro screens to
 * obtain a stored token, then start a background call and poll with await until its callback has
 * run.
 */
package co.talnenex.cake;

import android.os.Build;

import backend.Backend;

import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import co.talnenex.cake.Utils.PreferencesManager;
import co.talnenex.cake.analytics.DayCounter;
import co.talnenex.cake.structures.Device;
import co.talnenex.cake.structures.User;

import static co.talnenex.cake.TestSupport.await;
import static co.talnenex.cake.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Tests read and change this server's maps directly to set up cases, such as removing a user
     * or a device.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Each test starts its server on the same base_url address, so stopping it here frees that
        // port for the next test.
        backend.stop();
    }

    @Test
    public void backendCallsCarryStandardAndIdHeaders() throws Exception {
        signUp("ann@example.com", "secret");
        List<User> got = new ArrayList<>();
        User.getCurrentUser().getInBackground(new User.UserCallback() {
            @Override public void done(User user) { got.add(user); }
            @Override public void error(String message) { }
        });
        // await keeps idling the main looper while it polls, so callbacks the app posts there can
        // run and fill the list.
        await(() -> !got.isEmpty());

        // lastHeaders holds the headers of the latest request handled, which here is the user
        // fetch awaited just above.
        Headers headers = backend.lastHeaders;
        assertEquals(User.getCurrentUser().getUuid(), headers.getFirst("User-Id"));
        assertEquals(Device.getCurrentDevice().getDeviceId(), headers.getFirst("Device-Id"));
        assertEquals("1.0", headers.getFirst("App-Version"));
        assertEquals("35", headers.getFirst("OS-Version"));
        // Robolectric has no Google Play Services, so the advertiser header carries this fallback
        // text instead of an id.
        assertEquals("play_services_not_installed", headers.getFirst("Google-Advertiser-Id"));
        assertEquals(Build.MODEL, headers.getFirst("Device-Name"));
        assertEquals(TimeZone.getDefault().getID(), headers.getFirst("Timezone"));
        // This is the ANDROID_ID that TestSupport.startBackend writes into Settings.Secure.
        assertEquals("test-android-id", headers.getFirst("Android-Id"));
    }

    @Test
    public void userUnknownToTheBackendGivesAnErrorAndKeepsTheStoredUser() throws Exception {
        signUp("ann@example.com", "secret");
        String uuid = User.getCurrentUser().getUuid();
        // With the user gone, the backend answers GET /user/{uuid} with 404, which drives the
        // error callback.
        backend.users.clear();
        List<String> errors = new ArrayList<>();
        User.getCurrentUser().getInBackground(new User.UserCallback() {
            @Override public void done(User user) { }
            @Override public void error(String message) { errors.add(message); }
        });
        await(() -> !errors.isEmpty());
        // The failed fetch must not replace or clear the user the app has stored.
        assertEquals(uuid, User.getCurrentUser().getUuid());
    }

    @Test
    public void devicesOfTheUserAreListed() throws Exception {
        signUp("ann@example.com", "secret");
        List<List<Device>> got = new ArrayList<>();
        User.getCurrentUser().getDevicesInBackground(new User.DevicesCallback() {
            @Override public void done(List<Device> devices) { got.add(devices); }
            @Override public void error(String message) { }
        });
        await(() -> !got.isEmpty());
        // Sign-up registers exactly one device and links it to the new user, so the list holds
        // only the current device.
        assertEquals(1, got.get(0).size());
        assertEquals(Device.getCurrentDevice().getDeviceId(), got.get(0).get(0).getDeviceId());
    }

    @Test
    public void currentDeviceComesFromTheBackendOrIsNull() throws Exception {
        signUp("ann@example.com", "secret");
        String id = Device.getCurrentDevice().getDeviceId();
        // The backend keeps live JsonObjects, so adding coins here changes what its next GET
        // /device/{id} returns.
        backend.devices.get(id).addProperty("coins", 42);
        List<Device> got = new ArrayList<>();
        Device.getCurrentDeviceFromBackend(got::add);
        await(() -> got.size() == 1);
        assertEquals(42, got.get(0).getCoins());
        // Besides the callback, the fetched device also replaces the app's cached current device.
        assertEquals(42, Device.getCurrentDevice().getCoins());

        // An unknown device id gets a 404, and the callback then receives null rather than an
        // error.
        backend.devices.remove(id);
        Device.getCurrentDeviceFromBackend(got::add);
        await(() -> got.size() == 2);
        assertNull(got.get(1));
    }

    @Test
    public void dayCounterKeepsTheStreak() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // These are 1 before the test calls countDays, so the app has already counted today once
        // by the time the test starts.
        assertEquals(1, prefs("consecutive_days"));
        assertEquals(1, prefs("num_days_opened"));

        // The last day is set to yesterday with a streak of 3. The first countDays raises the
        // streak to 4 and the day count to 2. The second call on the same day changes neither
        // value.
        PreferencesManager.putInt(RuntimeEnvironment.getApplication(), "last_opened_day", today - 1);
        PreferencesManager.putInt(RuntimeEnvironment.getApplication(), "consecutive_days", 3);
        DayCounter.countDays();
        DayCounter.countDays();
        assertEquals(4, prefs("consecutive_days"));
        assertEquals(2, prefs("num_days_opened"));
        assertEquals(today, prefs("last_opened_day"));

        // A gap of two days resets the streak to 1, while the total of days opened still rises, to
        // 3.
        PreferencesManager.putInt(RuntimeEnvironment.getApplication(), "last_opened_day", today - 2);
        DayCounter.countDays();
        assertEquals(1, prefs("consecutive_days"));
        assertEquals(3, prefs("num_days_opened"));
    }

    private static int prefs(String key) {
        return PreferencesManager.getInt(RuntimeEnvironment.getApplication(), key);
    }
}
