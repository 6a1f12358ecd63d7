// Stand-in for the Chartboost SDK's delegate; every callback does nothing by default.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) { }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }

    public void didCloseInterstitial(String location) { }

    public void didDismissInterstitial(String location) { }
}
