/*
 * Records one timestamped ad event for the log upload that WaterfallAd sends.
 */
package co.talnenex.cake.adsdk;

public class AdLog {
    private String event;
    private String provider;
    private long timestamp;

    public AdLog(String type, String provider) {
        this.event = type;
        this.provider = provider;
        // Epoch milliseconds at the moment the event is created.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return String.format("Event: %s, Provider: %s, Timestamp: %d", event, provider, timestamp);
    }

    /**
     * For example, provider "mopub" and event "request" give "mopub request".
     */
    public String toShortString() {
        return String.format("%s %s", provider, event);
    }
}
