// Stand-in for the AdColony SDK (an ad service, not rebuilt here): configures at once; a request fills and a
// shown ad rewards, unless a test's own call clears fill or reward.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static boolean fill = true;
    public static boolean reward = true;
    public static boolean rewardAfterClose;
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (fill) {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
        return true;
    }
}
