/*
 * Holds one provider's ad setup: a provider name and its list of keys, both plain fields with no
 * validation.
 */
package co.talnenex.cake.adsdk;

import java.util.List;

public class AdConfiguration {
    /**
     * These lower-case names are what WaterfallAd's switch compares against, exactly and
     * case-sensitively.
     */
    public static final String MOPUB = "mopub";
    public static final String AERSERV = "aerserv";
    public static final String APPLOVIN = "applovin";
    public static final String ADCOLONY = "adcolony";
    public static final String CHARTBOOST = "chartboost";
    public static final String HYPRMX = "hyprmx";
    public static final String BRAVOTRA = "bravotra";
    public static final String TAPJOY = "tapjoy";
    public static final String UNITY = "unity";
    public static final String VUNGLE = "vungle";

    /**
     * Stored as passed to setKeys and null until then.
     */
    private List<String> keys;
    private String provider;

    public List<String> getKeys() {
        return keys;
    }


    public String getProvider() {
        return provider;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
