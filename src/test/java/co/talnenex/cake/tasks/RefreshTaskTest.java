/*
 * Checks RefreshTask's timing through the events it posts. The test counts RefreshAdEvent posts on
 * the default EventBus, starts the task one second short of its interval, expects exactly one
 * refresh, and then expects the task to cancel itself once ads leave the foreground.
 */
package co.talnenex.cake.tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import co.talnenex.cake.Utils.CakeUtils;
import co.talnenex.cake.events.RefreshAdEvent;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefreshTaskTest {

    /**
     * This counter is increased by onEvent, which EventBus calls for each RefreshAdEvent after
     * register.
     */
    private int refreshes;

    public void onEvent(RefreshAdEvent event) {
        refreshes++;
    }

    @Test
    public void refreshesAfterTheIntervalAndStopsOutOfTheForeground() throws Exception {
        EventBus.getDefault().register(this);
        CakeUtils.INSTANCE.setAdsInForeground(true);
        RefreshTask task = new RefreshTask();
        // As if it had run in the foreground for all but the last second.
        task.timeSlept = task.REFRESH_INTERVAL - 1000;
        task.execute();
        await(() -> refreshes == 1);
        // One and a half seconds is well short of a full interval, so the count must still be 1.
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, refreshes);

        CakeUtils.INSTANCE.setAdsInForeground(false);
        await(task::isCancelled);
    }

    /**
     * Polls up to 500 times at 20 ms each, about 10 seconds, idling the main looper each time, and
     * then fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
