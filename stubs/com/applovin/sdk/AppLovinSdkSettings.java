// Stand-in for the AppLovin SDK's settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * Ignored; real AppLovin then logs verbosely.
     */
    public void setVerboseLogging(boolean verbose) { }
}
