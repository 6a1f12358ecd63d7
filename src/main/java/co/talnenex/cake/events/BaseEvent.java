/*
 * Base for bus events; each construction writes a debug line tagged with the subclass name.
 */
package co.talnenex.cake.events;

import android.util.Log;

abstract public class BaseEvent {

  public BaseEvent() {
    Log.d(this.getClass().getName(), "Event fired");
  }
}
