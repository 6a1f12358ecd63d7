// Stand-in for the AppLovin SDK's ad implementation; carries no creative.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdImpl implements AppLovinAd { }
