// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a banner that, once filled, shows a grey strip naming its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fills at once; Google Mobile Ads loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (MobileAds.fill) {
            setText("Ad: " + adUnitId);
            setTextColor(Color.BLACK);
            setBackgroundColor(Color.LTGRAY);
        }
    }
}
