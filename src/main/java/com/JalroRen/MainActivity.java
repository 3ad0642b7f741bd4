/*
 * Hosts an Egret native game and connects it to AdMob ads, the Ad reward-video SDK and Google Play
 * in-app billing. onCreate takes the player from Native and registers named external interfaces
 * the game can call ("showbanner", "fullad", "videoad", "buyItem", "buyItemDown",
 * "shoplistPrice"). It then builds a hidden banner, a preloaded interstitial and a billing client.
 * Results go back to the game through callExternalInterface under event names such as
 * "fulladdismiss", "buyItem" and "shoplistPrice". Billing state lives in three maps: skumap,
 * filled by the product query and read when buying; _purchases, filled by completed purchases and
 * emptied by consumption; and priceMap, sent to the game as JSON.
 */
package com.JalroRen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.sdk.Ad;
import com.zx.sdk.Native;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer.INativeInterface;

public class MainActivity extends Activity {
    private final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;
    private AdView _adView;
    private InterstitialAd _interstitialAd;
    /**
     * Completed purchases keyed by the "productId" read from each purchase's JSON; an entry stays
     * until its consumption returns OK.
     */
    private HashMap<String,Purchase> _purchases;
    /**
     * Product details keyed by SKU; buySkuItemID looks them up here, so a purchase can only start
     * after queryItemDetails has answered successfully.
     */
    private HashMap<String, SkuDetails> skumap;
    /**
     * SKU to formatted price; null until the first query response, then replaced by a new map on
     * every response.
     */
    private HashMap<String, String> priceMap;

    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Native.setupUmeng(this);
        // The player is read from Native after setupUmeng has been called, and its handlers are
        // registered before its root layout becomes the content view.
        nativeAndroid = Native.nativeAndroid;
        setupEventFromEgret();
        setContentView(nativeAndroid.getRootFrameLayout());
        // The same root layout is both the content view and the container the banner is added to.
        FrameLayout rootFrameLayout = nativeAndroid.getRootFrameLayout();

        setupAdMob(rootFrameLayout);
        Ad.config(this);
        setupFullScreenAD(rootFrameLayout);
        setupBridgeBuyItem();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to both the game player and the Ad SDK.
        nativeAndroid.pause();
        Ad.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Ad.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ad.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the game and finishes the activity, returning true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nativeAndroid.exitGame();
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupAdMob(FrameLayout rootFrameLayout) {
        // The completion callback is empty, so the banner and interstitial loads below do not wait
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        _adView = new AdView(this);
        _adView.setAdSize(AdSize.BANNER);
        // The ad unit id comes from the "ad_banner" key of the raw config file; getValue is static
        // and returns null when the file cannot be read.
        _adView.setAdUnitId(ConfigHelper.getInstance().getValue(this,"ad_banner"));

        RelativeLayout layout = new RelativeLayout(this);
        // Bottom-and-center gravity pins the banner to the bottom edge over the game view.
        layout.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        layout.addView(_adView);
        rootFrameLayout.addView(layout);

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
        _adView.loadAd(adRequest);

        // The banner loads while hidden and becomes visible only when the game calls "showbanner".
        _adView.setVisibility(View.GONE);
    }

    private void setupFullScreenAD(FrameLayout rootFrameLayout) {
        // Create an interstitial ad.
        _interstitialAd = new InterstitialAd(this);
        // The interstitial ad unit id comes from the "ad_interstitial" config key.
        _interstitialAd.setAdUnitId(ConfigHelper.getInstance().getValue(this,"ad_interstitial"));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        _interstitialAd.loadAd(adRequest);

        // After a close, the next interstitial starts loading and the game receives
        // "fulladdismiss" with "ok".
        _interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial and notify the game.
                _interstitialAd.loadAd(new AdRequest.Builder().build());
                nativeAndroid.callExternalInterface("fulladdismiss", "ok");
            }
        });
    }

    private void setupEventFromEgret() {
        nativeAndroid.setExternalInterface("showbanner", new INativeInterface() {
            @Override
            public void callback(String message) {
                _adView.setVisibility(View.VISIBLE);
            }
        });
        nativeAndroid.setExternalInterface("dismissbanner", new INativeInterface() {
            @Override
            public void callback(String message) {
                _adView.setVisibility(View.GONE);
            }
        });
        nativeAndroid.setExternalInterface("videoad", new INativeInterface() {
            @Override
            public void callback(String message) {
                // The reward-video flag is read after checkHasAds; the game's message is handed to
                // Ad.show, and without a ready video the game gets "videoad_notready".
                Ad.checkHasAds();
                if (Ad._hasRewardVideoAd) {
                    Ad.show(message, null);
                } else {
                    nativeAndroid.callExternalInterface("videoad_notready", "videoad_notready");
                }
            }
        });
        nativeAndroid.setExternalInterface("fullad", new INativeInterface() {
            @Override
            public void callback(String message) {
                // When nothing is loaded, the same "fulladdismiss" event is sent with "error", so
                // the game receives that event whether or not an ad was shown.
                if (_interstitialAd.isLoaded()) {
                    _interstitialAd.show();
                } else {
                    nativeAndroid.callExternalInterface("fulladdismiss", "error");
                }
            }
        });
    }

    public void setupBridgeBuyItem() {

        // The billing client and its maps are created before the purchase handlers are registered.
        setupBillingClient();

        nativeAndroid.setExternalInterface("buyItem", new INativeInterface() {
            @Override
            public void callback(String message) {
                buySkuItemID(message);
            }
        });

        nativeAndroid.setExternalInterface("buyItemDown", new INativeInterface() {
            @Override
            public void callback(String message) {
                // The game's message is the SKU whose recorded purchase is to be consumed.
                consumeSkuId(message);
            }
        });

        nativeAndroid.setExternalInterface("shoplistPrice", new INativeInterface() {
            @Override
            public void callback(String message) {
                // Before the first query response priceMap is null, and this request gets no
                // reply.
                if (priceMap != null) {
                    String value = new Gson().toJson(priceMap);
                    nativeAndroid.callExternalInterface("shoplistPrice", value);
                }
            }
        });
    }

    public void setupBillingClient() {
        _purchases = new HashMap<>();
        skumap = new HashMap<>();
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult,
                                                   List<Purchase> purchases) {

                        // Only the first purchase in the list is handled, and only when its state
                        // is PURCHASED; pending purchases send nothing to the game.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null && purchases.size() >= 1
                                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            Purchase p = purchases.get(0);
                            Type type = new TypeToken<Map<String, String>>(){}.getType();
                            // The purchase's original JSON is parsed as a string map to read its
                            // product id.
                            Map<String, String> infoMap = new Gson().fromJson(p.getOriginalJson(), type);
                            String skuid = infoMap.get("productId");
                            _purchases.put(skuid, p);

                            // The game receives JSON with success 1, a fixed "message" text and
                            // the skuid, for example skuid "com.app.mjsolitaire3.noad".
                            HashMap valueMap = new HashMap();
                            valueMap.put("success", 1);
                            valueMap.put("message", "message");
                            valueMap.put("skuid", skuid);
                            String vstring = new Gson().toJson(valueMap);

                             nativeAndroid.callExternalInterface("buyItem", vstring);
                        }
                    }
                })
                .build();

        // Connecting is asynchronous; the product query runs only when setup returns OK, and the
        // empty disconnect handler makes no reconnect attempt.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    queryItemDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void queryItemDetails() {

        // Seven fixed product ids are queried as one-time in-app products (INAPP).
        List<String> skuList = new ArrayList<> ();
        skuList.add("com.app.mjsolitaire3.noad");
        skuList.add("com.app.mjsolitaire3.300d");
        skuList.add("com.app.mjsolitaire3.1500d");
        skuList.add("com.app.mjsolitaire3.3300d");
        skuList.add("com.app.mjsolitaire3.10800d");
        skuList.add("com.app.mjsolitaire3.22500d");
        skuList.add("com.app.mjsolitaire3.back");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // The map is replaced before the result is checked, so a failed query
                        // leaves it empty and a later "shoplistPrice" request sends "{}".
                        priceMap = new HashMap<>();
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();

                                // skumap is never cleared; a repeated query overwrites entries
                                // with the same SKU.
                                skumap.put(sku, skuDetails);

                                String price = skuDetails.getPrice();
                                priceMap.put(sku, price);
                            }

                            String value = new Gson().toJson(priceMap);
                            // Prices are pushed to the game as soon as the query succeeds, under
                            // the same event name the "shoplistPrice" handler replies with.
                            nativeAndroid.callExternalInterface("shoplistPrice", value);
                        }
                    }
                });
    }

    public void buySkuItemDetail(SkuDetails sku) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();
        // The outcome of the purchase arrives in the PurchasesUpdatedListener set in
        // setupBillingClient, not here.
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    public void buySkuItemID(String skuid) {
        // Looks up the details cached by queryItemDetails for this SKU.
        SkuDetails skuDetails = skumap.get(skuid);
        buySkuItemDetail(skuDetails);
    }

    public void consumeSkuId(final String skuid) {
        // The purchase must have been recorded by onPurchasesUpdated under this same SKU.
        Purchase item = _purchases.get(skuid);
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(item.getPurchaseToken())
                        .build();

        // Retry consuming until it succeeds
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    _purchases.remove(skuid);
                } else {
                    consumeSkuId(skuid);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }
}
