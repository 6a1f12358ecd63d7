/*
 * Signal event with no payload; both analytics managers report it as a successful login.
 */
package co.talnenex.cake.events;

public class UserLoggedInEvent extends BaseEvent {

  public UserLoggedInEvent() {
  }
}
