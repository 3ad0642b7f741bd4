// Stand-in for the AdColony SDK (an ad service, not rebuilt here): whether a shown ad earned its reward.
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
