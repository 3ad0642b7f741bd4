// Stand-in for Google Play Billing (a billing service, not rebuilt here): it connects at once and answers SKU details
// from store.properties beside it. Every purchase is unpaid (the user cancels) unless a test's own call
// set nextPurchasePaid; a paid one is PURCHASED with a token of its own, which consuming answers OK once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public static boolean nextPurchasePaid = false;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Set<String> unconsumedTokens = new HashSet<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK before returning, where the real client connects to the Play Store in the
     * background and reports setup later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Prices come from a resource file and reach the listener before this returns, not from Google
     * Play later.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties store = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("store.properties")) {
            store.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String price = store.getProperty(sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Shows no purchase screen and calls the listener before returning; the real flow reports
     * through the listener only after the user acts.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!nextPurchasePaid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            nextPurchasePaid = false;
            String token = UUID.randomUUID().toString();
            unconsumedTokens.add(token);
            String json = "{\"productId\":\"" + params.skuDetails.getSku() + "\",\"purchaseToken\":\"" + token + "\"}";
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(json, token)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        int code = unconsumedTokens.remove(params.purchaseToken)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
    }
}
