// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): told when initialize is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
