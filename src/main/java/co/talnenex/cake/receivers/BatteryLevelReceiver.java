/*
 * Receives battery level broadcasts, but its onReceive does nothing, so each broadcast is ignored.
 */
package co.talnenex.cake.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for battery level change broadcasts.
 */
public class BatteryLevelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }


}
