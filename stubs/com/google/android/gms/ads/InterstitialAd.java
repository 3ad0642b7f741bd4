// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an interstitial that loads when requests fill;
// shown, it closes at once through its listener, and must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes even when not loaded; Google Mobile Ads then shows nothing.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
