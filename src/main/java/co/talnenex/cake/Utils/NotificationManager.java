package co.talnenex.cake.Utils;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import co.talnenex.cake.AdsActivity;
import co.talnenex.cake.R;

import java.util.List;

/**
 * Utility that posts and cancels the single charging notification; the class name is shared with
 * the framework's, so the framework type is fully qualified below.
 */
public class NotificationManager {
    private static final int CHARGING_NOTIFICATION_ID = 1;

    /**
     * Show the charging notification, unless the app is already in the foreground
     */
    public static void startChargingNotification(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.

        List<ActivityManager.RunningTaskInfo> tasks =
                activityManager.getRunningTasks(Integer.MAX_VALUE);

        // Only the top activity of the first task is compared, ignoring case; an empty task list
        // means the app has no task, so it is not in the foreground.
        boolean appInForeground = !tasks.isEmpty() && tasks.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(context.getPackageName());

        if (!appInForeground) {
            Intent intent = new Intent(context, AdsActivity.class);
            // The notification opens AdsActivity; FLAG_UPDATE_CURRENT with request code 0 reuses
            // one PendingIntent, refreshing its extras on each call.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Open " + context.getString(R.string.app_name))
                    .setContentText("You could be making money right now!")
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            // A fixed id means repeated calls replace one notification instead of stacking new
            // ones.
            getNotificationManager(context).notify(CHARGING_NOTIFICATION_ID, builder.build());
        }

    }

    /**
     * Cancels by the same id, so it removes only the notification posted by
     * startChargingNotification.
     */
    public static void stopChargingNotification(Context context) {
        getNotificationManager(context).cancel(CHARGING_NOTIFICATION_ID);
    }

    private static android.app.NotificationManager getNotificationManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
