/*
 * Bus event carrying a paused activity's class; construction is debug-logged by BaseEvent.
 */
package co.talnenex.cake.events;

import android.app.Activity;

public class ActivityPausedEvent extends BaseEvent {

  public Class<? extends Activity> clazz;

  public ActivityPausedEvent(Class<? extends Activity> clazz) {
    this.clazz = clazz;
  }
}
