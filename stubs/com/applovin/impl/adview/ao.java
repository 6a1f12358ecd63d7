// Stand-in for an AppLovin SDK internal ad view; both progress values are 0.
package com.applovin.impl.adview;

public class ao {
    public long g() {
        return 0;
    }

    public long h() {
        return 0;
    }
}
