// Stand-in for the AdColony SDK's zone, passed to onRequestNotFilled.
package com.adcolony.sdk;

public class AdColonyZone { }
