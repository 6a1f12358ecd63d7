/*
 * Immutable bus message holding one flag for whether ads are visible.
 */
package co.talnenex.cake.events;

public class AdsVisibleEvent {
  private boolean isVisible;

  public boolean isVisible() {
    return isVisible;
  }

  public AdsVisibleEvent(boolean isVisible) {
    this.isVisible = isVisible;
  }
}
