/*
 * Tests the session analytics that the app posts to the test backend. The first resume after
 * launch posts app_open with consecutive_days 1. Provider, bank-point and point events posted
 * during the session are then reflected in app_closed. A pause followed by a resume within 5 s
 * posts nothing, but a pause held for 5 s closes the session. The provider change must also be
 * logged under the Crashlytics tag.
 */
package co.talnenex.cake;

import backend.Backend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import co.talnenex.cake.events.BankPointsUpdatedEvent;
import co.talnenex.cake.events.PointsUpdatedEvent;
import co.talnenex.cake.events.ProviderChangedEvent;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static co.talnenex.cake.TestSupport.await;
import static co.talnenex.cake.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void appOpenOnFirstResumeAndAppClosedAfterTheLastPause() throws Exception {
        ActivityController<IntroActivity> controller = launch();
        // After launch, exactly one event is expected: the open.
        await(() -> backend.events.size() == 1);
        JsonObject open = backend.events.get(0);
        assertEquals("app_open", open.get("event").getAsString());
        assertEquals(1, open.get("consecutive_days").getAsInt());

        // The bank totals rise by 3 and the point totals by 5. The app_closed check below expects
        // 8 points earned and 1 ad shown.
        EventBus.getDefault().post(new ProviderChangedEvent("applovin"));
        EventBus.getDefault().post(new BankPointsUpdatedEvent(100));
        EventBus.getDefault().post(new PointsUpdatedEvent(10));
        EventBus.getDefault().post(new BankPointsUpdatedEvent(103));
        EventBus.getDefault().post(new PointsUpdatedEvent(15));

        // A resume within 5 s keeps the session open.
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.resume();
        // The 6 s wait and the short real sleep give any delayed or background post a chance to
        // arrive before the count is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(300);
        assertEquals(1, backend.events.size());

        controller.pause();
        // Holding the pause for 5 s is what closes the session.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> backend.events.size() == 2);
        JsonObject closed = backend.events.get(1);
        assertEquals("app_closed", closed.get("event").getAsString());
        assertEquals(1, closed.get("ads_shown").getAsInt());
        assertEquals(8, closed.get("points_earned").getAsInt());

        // ShadowLog captures android.util.Log calls, so the provider name can be checked under the
        // Crashlytics tag.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.equals("Provider: applovin")));
    }
}
