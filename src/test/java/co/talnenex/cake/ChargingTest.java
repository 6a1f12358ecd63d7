/*
 * Checks that the app reacts to power broadcasts under Robolectric. Plugging in posts one
 * notification titled "Open Charging Coins" whose tap opens AdsActivity, and unplugging leaves no
 * active notification.
 */
package co.talnenex.cake;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    @Test
    public void powerConnectedNotifiesAndDisconnectedCancels() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // The broadcast's receivers run on Robolectric's main looper, so it is idled before the
        // count is checked; without this the count would still be 0.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Open Charging Coins", shadowOf(notification).getContentTitle());
        // The shadow of the content PendingIntent gives back the Intent it was built from, so the
        // target activity's class name can be compared.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AdsActivity.class.getName(), opens.getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }
}
