// Stand-in for the AdColony SDK (an ad service, not rebuilt here): a filled ad; shown, it opens, rewards (or
// not) and closes (the reward after the close if a test sets AdColony.rewardAfterClose), and is then expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        listener.onOpened(this);
        if (!AdColony.rewardAfterClose) {
            giveReward();
        }
        listener.onClosed(this);
        if (AdColony.rewardAfterClose) {
            giveReward();
        }
        return true;
    }

    private void giveReward() {
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(AdColony.reward));
        }
    }
}
