// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): requests fill and rewarded ads reward
// unless a test's own call clears fill or reward.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean fill = true;
    public static boolean reward = true;

    /**
     * Calls back at once; Google Mobile Ads initializes asynchronously.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
