/*
 * Signal event with no payload; creating it is debug-logged through BaseEvent.
 */
package co.talnenex.cake.events;

public class RefreshAdEvent extends BaseEvent {
}
