package co.talnenex.cake.Utils

import android.content.Context
import android.os.PowerManager
import co.talnenex.cake.ChargerPay

/**
 * App-wide state and checks that the screens and RefreshTask read.
 */
object CakeUtils {
    // Set by AdsActivity while it is resumed.
    var isAdsInForeground = false

    /**
     * True only under this exact package name; any other application id gives false.
     */
    fun isCake() = ChargerPay.getContext().packageName == "co.talnenex.cake"

    /**
     * isInteractive reports whether the device is ready for the user, which normally means the
     * screen is on.
     */
    fun isScreenOn() = (ChargerPay.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
