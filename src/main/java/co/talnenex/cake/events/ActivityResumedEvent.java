/*
 * Bus event carrying a resumed activity's class; CrashlyticsManager logs its name.
 */
package co.talnenex.cake.events;

import android.app.Activity;

public class ActivityResumedEvent extends BaseEvent{

  public Class<? extends Activity> clazz;

  public ActivityResumedEvent(Class<? extends Activity> clazz) {
    this.clazz = clazz;
  }
}
