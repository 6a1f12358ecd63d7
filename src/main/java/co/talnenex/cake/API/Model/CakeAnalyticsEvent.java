package co.talnenex.cake.API.Model;

/**
 * Analytics event as posted to the backend; null counts are left out of the JSON.
 */
public class CakeAnalyticsEvent {

    private String event;
    /**
     * This is a primitive, so it is always written; Gson skips the Integer counts below when they
     * are null.
     */
    private int value;
    private Integer consecutive_days;
    private Integer ads_shown;
    private Integer points_earned;

    public CakeAnalyticsEvent(String event, int value, Integer consecutiveDays, Integer adsShown, Integer pointsEarned) {
        this.event = event;
        this.value = value;
        this.consecutive_days = consecutiveDays;
        this.ads_shown = adsShown;
        this.points_earned = pointsEarned;
    }
}
