// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): told how an ad's load ends.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
