/*
 * Tracks app sessions for analytics by listening on the default EventBus. Activity resume and
 * pause events open and close a session, and the close waits 5 seconds so that moving between
 * activities does not end it. While a session is open, the object counts provider changes and
 * keeps the first and latest bank and device point balances. Opening posts "app_open" with the
 * stored consecutive-days value. Closing posts "app_closed" with the ad count and points earned,
 * then resets the counters, and every post ignores its result.
 */
package co.talnenex.cake.analytics

import android.os.Handler
import android.util.Log
import co.talnenex.cake.API.EventService
import co.talnenex.cake.API.Model.CakeAnalyticsEvent
import co.talnenex.cake.ChargerPay
import co.talnenex.cake.Utils.PreferencesManager
import co.talnenex.cake.events.ActivityPausedEvent
import co.talnenex.cake.events.ActivityResumedEvent
import co.talnenex.cake.events.BankPointsUpdatedEvent
import co.talnenex.cake.events.PointsUpdatedEvent
import co.talnenex.cake.events.ProviderChangedEvent
import de.greenrobot.event.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CakeAnalyticsManager {
    private val LOG_TAG = javaClass.name
    private var appOpen = false
    private var adsShown = 0
    /**
     * -1 means no balance update has been seen since the last close, and the next update becomes
     * the baseline.
     */
    private var initBankPoints = -1
    private var initDevicePoints = -1
    private var currentBankPoints = 0
    private var currentDevicePoints = 0
    /**
     * Handler() binds to the looper of the thread that first touches this object, so that thread
     * needs a Looper.
     */
    private val handler = Handler()
    // Fires a while after the last activity pauses, marking the app as closed
    private val appClosedTimerRunnable = Runnable {
        sendAppClosedEvent()
        appOpen = false
    }
    private val eventService: EventService by lazy { ChargerPay.getChargerPayRetrofit().create(EventService::class.java) }
    private val dontCareCallback: Callback<Void> = object : Callback<Void> {
        override fun onResponse(call: Call<Void>?, response: Response<Void>?) {}
        override fun onFailure(call: Call<Void>?, t: Throwable?) {}
    }

    /**
     * Registration happens on first access to the object, so events posted before that are not
     * received.
     */
    init {
        EventBus.getDefault().register(this)
    }

    @Suppress("unused")
    fun onEvent(event: ActivityResumedEvent) {
        handler.removeCallbacks(appClosedTimerRunnable)
        // Passing null clears every callback and message queued on this handler, not only the
        // close timer.
        handler.removeCallbacksAndMessages(null)

        // For example, a resume 2 seconds after a pause cancels the close and sends nothing.
        if (!appOpen) {
            sendAppOpenedEvent()
            appOpen = true
        }
    }

    @Suppress("unused")
    fun onEvent(event: ActivityPausedEvent) {
        if (appOpen) {
            handler.postDelayed(appClosedTimerRunnable, 5000)
        }
    }

    @Suppress("unused")
    fun onEvent(event: ProviderChangedEvent) {
        // Counted even while no session is open, and reset only when a session closes.
        adsShown++
    }

    @Suppress("unused")
    fun onEvent(event: BankPointsUpdatedEvent) {
        if (initBankPoints == -1) {
            initBankPoints = event.coins
        }
        currentBankPoints = event.coins
    }

    @Suppress("unused")
    fun onEvent(event: PointsUpdatedEvent) {
        if (initDevicePoints == -1) {
            initDevicePoints = event.points
        }
        currentDevicePoints = event.points
    }

    private fun sendAppOpenedEvent() {
        Log.d(LOG_TAG, "app_open")
        val consecutiveDays = PreferencesManager.getInt(ChargerPay.getContext(), "consecutive_days")
        eventService.postEvent(CakeAnalyticsEvent("app_open", 0, consecutiveDays, null, null))
            .enqueue(dontCareCallback)
    }

    /**
     * Unlike the timer runnable, a direct call leaves appOpen unchanged.
     */
    internal fun sendAppClosedEvent() {
        Log.d(LOG_TAG, "app_closed")
        // Points gained since the session's first updates, e.g. baselines 100 bank and 20 device,
        // now 130 and 25, gives 35; a balance with no update in the session adds nothing.
        val pointsEarned = (if (initBankPoints == -1) 0 else currentBankPoints - initBankPoints) +
            (if (initDevicePoints == -1) 0 else currentDevicePoints - initDevicePoints)
        initBankPoints = -1
        initDevicePoints = -1
        currentDevicePoints = 0
        currentBankPoints = 0
        eventService.postEvent(CakeAnalyticsEvent("app_closed", 0, null, adsShown, pointsEarned)).enqueue(dontCareCallback)
        // Resetting here is fine because the event above already captured the count.
        adsShown = 0
    }
}
