// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a rewarded ad that loads when requests fill;
// shown, it opens, grants its reward (unless the test cleared MobileAds.reward) and closes; it shows once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Calls back within the call; Google Mobile Ads loads and shows asynchronously.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = MobileAds.fill;
        if (loaded) {
            callback.onRewardedAdLoaded();
        } else {
            callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        if (MobileAds.reward) {
            callback.onUserEarnedReward(new RewardItem() {});
        }
        callback.onRewardedAdClosed();
    }
}
