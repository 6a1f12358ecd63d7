/*
 * The Application subclass stores the app context in a static field for code that has no Context
 * of its own. It also builds, on first use, one Retrofit client for the backend, with two header
 * interceptors. At start-up it counts days before FacebookManager starts, starts the Crashlytics
 * and analytics managers, and turns every activity resume and pause into an EventBus event. It
 * also registers a receiver that starts the charging notification when power is connected and
 * stops it when power is disconnected.
 */
package co.talnenex.cake;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import co.talnenex.cake.Utils.IDHeadersInterceptor;
import co.talnenex.cake.Utils.NotificationManager;
import co.talnenex.cake.Utils.StandardHeadersInterceptor;
import co.talnenex.cake.analytics.CakeAnalyticsManager;
import co.talnenex.cake.analytics.CrashlyticsManager;
import co.talnenex.cake.analytics.DayCounter;
import co.talnenex.cake.analytics.FacebookManager;
import co.talnenex.cake.events.ActivityPausedEvent;
import co.talnenex.cake.events.ActivityResumedEvent;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application: holds the app context and the backend's Retrofit, and starts the
 * analytics managers and the charging receiver.
 */
public class ChargerPay extends Application {

    /**
     * This is null until onCreate runs, so getContext and getChargerPayRetrofit must not be used
     * before then.
     */
    private static Context context;
    /**
     * It is created at most once, under the class lock of getChargerPayRetrofit.
     */
    private static Retrofit retrofit;

    public static Context getContext() {
        return context;
    }

    /**
     * Built on first use; callbacks of enqueued calls run on the main thread.
     */
    public static synchronized Retrofit getChargerPayRetrofit() {
        if (retrofit == null) {
            // OkHttp runs the interceptors in the order they are added, so the standard headers go
            // onto each request before the id headers.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new StandardHeadersInterceptor())
                    .addInterceptor(new IDHeadersInterceptor())
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the managers below start, so any of them that call getContext or
        // getChargerPayRetrofit find it ready.
        context = getApplicationContext();
        // The day count comes first, as FacebookManager reads it.
        DayCounter.countDays();
        FacebookManager.getInstance(this);
        CrashlyticsManager.getInstance();
        // Touching the object registers it on the bus and binds its Handler to the main thread.
        CakeAnalyticsManager analytics = CakeAnalyticsManager.INSTANCE;
        // Only resume and pause are forwarded, and subscribers get the activity's class, not the
        // instance.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                EventBus.getDefault().post(new ActivityResumedEvent(activity.getClass()));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                EventBus.getDefault().post(new ActivityPausedEvent(activity.getClass()));
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // One filter carries both actions. The receiver tells them apart by action, and anything
        // other than a connect stops the notification.
        IntentFilter charging = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        charging.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Because the receiver is registered at runtime, it only hears power changes while the
        // app's process is alive.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    NotificationManager.startChargingNotification(context);
                } else {
                    NotificationManager.stopChargingNotification(context);
                }
            }
        }, charging);
    }
}
