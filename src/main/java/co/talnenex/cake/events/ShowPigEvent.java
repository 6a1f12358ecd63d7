/*
 * Bus message with one public flag telling subscribers whether to show the pig.
 */
package co.talnenex.cake.events;

public class ShowPigEvent {

  public boolean showPig;

  public ShowPigEvent(boolean showPig) {
    this.showPig = showPig;
  }
}
