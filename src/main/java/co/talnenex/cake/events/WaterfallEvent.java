/*
 * Carries a WaterfallAd and a Guava immutable copy of its logs, so later edits to the caller's
 * list don't reach subscribers; a null list or element makes the copy throw.
 */
package co.talnenex.cake.events;

import co.talnenex.cake.adsdk.AdLog;
import co.talnenex.cake.adsdk.WaterfallAd;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class WaterfallEvent extends BaseEvent {

    public WaterfallAd waterfall;
    public List<AdLog> logs;

    public WaterfallEvent(WaterfallAd waterfallAd, List<AdLog> logs) {
        waterfall = waterfallAd;
        this.logs = ImmutableList.copyOf(logs);
    }
}
