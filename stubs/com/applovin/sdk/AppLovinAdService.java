// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): loads an ad for a zone, or fails with no fill.
package com.applovin.sdk;

public class AppLovinAdService {
    static final int NO_FILL = 204;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (AppLovinSdk.fill) {
            listener.adReceived(new AppLovinAd(zoneId));
        } else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
