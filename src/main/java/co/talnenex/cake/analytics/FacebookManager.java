/*
 * Singleton that initializes the Facebook SDK, activates app-event tracking, keeps one static
 * logger and subscribes to the default EventBus. Login and sign-up events both become a
 * completed-registration event whose registration method is Login or Signup. On creation it also
 * sends a custom event when the stored days-opened count, which DayCounter maintains, is exactly
 * 14.
 */
package co.talnenex.cake.analytics;

import android.app.Application;
import android.os.Bundle;

import co.talnenex.cake.ChargerPay;
import co.talnenex.cake.Utils.PreferencesManager;
import co.talnenex.cake.events.UserLoggedInEvent;
import co.talnenex.cake.events.UserSignedUpEvent;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import de.greenrobot.event.EventBus;

public class FacebookManager {

  private static FacebookManager sInstance;
  private static AppEventsLogger logger;

  public static FacebookManager getInstance(Application application) {
    if (sInstance == null) {
      sInstance = new FacebookManager(application);
    }
    return sInstance;
  }

  private static final String FOURTEEN_DAYS_EVENT = "user_active_14_days";

  private FacebookManager(Application application) {
    EventBus.getDefault().register(this);
    FacebookSdk.sdkInitialize(application);
    AppEventsLogger.activateApp(application);
    logger = AppEventsLogger.newLogger(application);

    // Must run after logger is assigned, because it logs through it.
    logAppOpenedToday();
  }

  public void onEvent(UserLoggedInEvent e) {
    sendLoginEvent("Login");
  }

  public void onEvent(UserSignedUpEvent e) {
    sendLoginEvent("Signup");
  }

  private void sendLoginEvent(String loginOrSignup) {
    Bundle params = new Bundle();
    params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, loginOrSignup);
    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
  }

  private void logAppOpenedToday() {
    int daysOpen = PreferencesManager.getInt(ChargerPay.getContext(),
        "num_days_opened");
    // The test is equality, not at-least, so the event goes out only if the instance is created
    // while the count is 14.
    if (daysOpen == 14) {
      logger.logEvent(FOURTEEN_DAYS_EVENT);
    }
  }

}
