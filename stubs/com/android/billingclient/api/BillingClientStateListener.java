// Stand-in for Google Play Billing (a billing service, not rebuilt here): told how the connection ends.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
