// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): told how a rewarded ad's load ends.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
