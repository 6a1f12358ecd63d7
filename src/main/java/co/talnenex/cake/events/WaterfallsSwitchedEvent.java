/*
 * Bus event holding two WaterfallAd instances, the current and the next, in public fields;
 * construction is debug-logged.
 */
package co.talnenex.cake.events;

import co.talnenex.cake.adsdk.WaterfallAd;

public class WaterfallsSwitchedEvent extends BaseEvent {

  public WaterfallAd currentWaterfall;
  public WaterfallAd nextWaterfall;

  public WaterfallsSwitchedEvent(WaterfallAd currentWaterfall, WaterfallAd nextWaterfall) {
    this.currentWaterfall = currentWaterfall;
    this.nextWaterfall = nextWaterfall;
  }
}
