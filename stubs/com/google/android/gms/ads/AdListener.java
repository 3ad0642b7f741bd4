// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): told when an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
