// Stand-in for Google Play Billing (a billing service, not rebuilt here): a paid purchase, with its original JSON.
package com.android.billingclient.api;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String originalJson;
    private final String purchaseToken;

    Purchase(String originalJson, String purchaseToken) {
        this.originalJson = originalJson;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
