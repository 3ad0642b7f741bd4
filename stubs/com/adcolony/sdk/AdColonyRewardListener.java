// Stand-in for the AdColony SDK (an ad service, not rebuilt here): told of a shown ad's reward.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
