/*
 * Bus message carrying a coin count in a public, mutable field.
 */
package co.talnenex.cake.events;

public class BankPointsUpdatedEvent {
  public int coins;

  public BankPointsUpdatedEvent(int coins) {
    this.coins = coins;
  }
}
