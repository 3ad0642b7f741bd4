// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a loaded ad.
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
