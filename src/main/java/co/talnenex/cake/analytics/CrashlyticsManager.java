/*
 * Lazily created singleton that feeds app events to Crashlytics. Its constructor registers it on
 * the default EventBus, which then delivers posted events to the matching onEvent methods. It also
 * tags reports with the current user's uuid and PayPal email when a user exists at that moment.
 * Provider changes and activity resumes become log lines in crash reports, and logins and sign-ups
 * go to Answers as successful email events.
 */
package co.talnenex.cake.analytics;

import co.talnenex.cake.events.ActivityResumedEvent;
import co.talnenex.cake.events.ProviderChangedEvent;
import co.talnenex.cake.events.UserLoggedInEvent;
import co.talnenex.cake.events.UserSignedUpEvent;
import co.talnenex.cake.structures.User;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;

import de.greenrobot.event.EventBus;

public class CrashlyticsManager {

  private static CrashlyticsManager sInstance;

  public static CrashlyticsManager getInstance() {
    if (sInstance == null) {
      sInstance = new CrashlyticsManager();
    }
    return sInstance;
  }

  private CrashlyticsManager() {
    EventBus.getDefault().register(this);

    // User identity is set only here, once, so it reflects whoever was logged in when the
    // singleton was created.
    if (User.getCurrentUser() != null) {
      Crashlytics.setUserIdentifier(User.getCurrentUser().getUuid());
      Crashlytics.setUserEmail(User.getCurrentUser().getPaypalEmail());
    }
  }

  public void onEvent(ProviderChangedEvent e) {
    Crashlytics.log("Provider: " + e.provider);
  }

  public void onEvent(ActivityResumedEvent e) {
    Crashlytics.log("Activity: " + e.clazz.getName());
  }

  public void onEvent(UserLoggedInEvent e) {
    Answers.getInstance().logLogin(new LoginEvent()
        .putSuccess(true)
        .putMethod("email")
    );
  }

  public void onEvent(UserSignedUpEvent e) {
    Answers.getInstance().logSignUp(new SignUpEvent()
        .putMethod("email")
        .putSuccess(true)
    );
  }
}
