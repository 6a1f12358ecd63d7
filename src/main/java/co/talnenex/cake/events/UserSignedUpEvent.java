/*
 * Signal event with no payload; both analytics managers report it as a completed sign-up.
 */
package co.talnenex.cake.events;

public class UserSignedUpEvent extends BaseEvent {

  public UserSignedUpEvent() {
  }
}
