/*
 * Bus message carrying a provider string; CrashlyticsManager writes it to crash logs.
 */
package co.talnenex.cake.events;

public class ProviderChangedEvent {
  public String provider;

  public ProviderChangedEvent(String provider) {
    this.provider = provider;
  }
}
