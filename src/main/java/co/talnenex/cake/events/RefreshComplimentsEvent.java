/*
 * Signal message with no payload; it does not extend BaseEvent, so nothing is logged.
 */
package co.talnenex.cake.events;

public class RefreshComplimentsEvent {

  public RefreshComplimentsEvent() {
  }

}
