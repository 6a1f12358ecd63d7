// Stand-in for the AerServ SDK's event kinds.
package com.aerserv.sdk;

public enum AerServEvent {
    AD_LOADED, AD_FAILED, AD_COMPLETED, PRELOAD_READY
}
