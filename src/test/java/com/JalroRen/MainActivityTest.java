/*
 * Tests MainActivity as Robolectric starts it, driving the game's side through
 * EgretNativeAndroid.callFromGame. The stub switches and ShadowMobclickAgent.calls are static and
 * outlive each test, so resetServices puts them back before each one. A test clears any switch it
 * needs before start(), because the ad networks load while the activity is being created. start()
 * builds a new activity each time it is called. play() returns only the messages sent to the game
 * during that one bridge call.
 */
package com.JalroRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.android.billingclient.api.BillingClient;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zx.sdk.Ad;
import com.zx.sdk.Native;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of MainActivity as Android starts it, with the game's side played through the Egret bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public class MainActivityTest {
    /**
     * One store item; its price in the stub store resource is $1.99.
     */
    private static final String SKU = "com.app.mjsolitaire3.noad";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid game;

    @Before
    public void resetServices() {
        // Every network fills and every shown ad rewards unless a test clears a switch.
        // BillingClient.nextPurchasePaid is not reset here; the billing stub clears it when a
        // purchase uses it.
        MobileAds.fill = MobileAds.reward = AppLovinSdk.fill = AdColony.fill = AdColony.reward = true;
        AdColony.rewardAfterClose = false;
        ShadowMobclickAgent.calls.clear();
    }

    /**
     * setup() runs the activity through create, start and resume, so ads and prices are already
     * requested when this returns.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = Native.nativeAndroid;
    }

    /** The game calls a bridge; returns what the app sends back to the game. */
    private List<String> play(String name, String message) {
        // The list's size before the call marks where this call's replies begin.
        int before = game.sentToGame.size();
        // Fails the test when no bridge by that name is registered.
        assertTrue(game.callFromGame(name, message));
        // The app's replies may be posted to the main looper, so the looper idles before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // subList is a view of the live list, so it is copied; later sends then leave the returned
        // list unchanged.
        return new ArrayList<>(game.sentToGame.subList(before, game.sentToGame.size()));
    }

    private View banner() {
        return ((ViewGroup) game.getRootFrameLayout().getChildAt(0)).getChildAt(0);
    }

    @Test
    public void startShowsTheGameWithItsBannerAndRegistersEveryBridge() {
        start();
        assertEquals(game.getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(banner() instanceof AdView);
        // The banner is created hidden and only shows on the showbanner bridge.
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals("https://tool.egret-labs.org/Weiduan/game/index.html", game.gameUrl);
        // The key set must match exactly, so adding or removing a bridge means changing this set.
        assertEquals(Set.of("sendToNative", "language", "eventLog", "openURL", "showbanner", "dismissbanner",
                "videoad", "fullad", "buyItem", "buyItemDown", "shoplistPrice"), game.bridges.keySet());
    }

    @Test
    public void echoesTheGamesMessage() {
        start();
        assertEquals(List.of("sendToJS Native get message: hello"), play("sendToNative", "hello"));
    }

    @Test
    public void answersTheLanguageAndCountry() {
        start();
        // The locale is set after start, so the bridge reads it at call time. Language and country
        // are joined with no separator: Locale.FRANCE gives "frFR".
        Locale.setDefault(Locale.FRANCE);
        assertEquals(List.of("lang frFR"), play("language", "lang"));
    }

    @Test
    public void logsTheGamesEvent() {
        start();
        // eventName becomes the event id and value its label, giving "onEvent level_up 3".
        play("eventLog", "{\"eventName\":\"level_up\",\"value\":\"3\"}");
        assertTrue(ShadowMobclickAgent.calls.contains("onEvent level_up 3"));
    }

    @Test
    public void opensALinkOrToastsWhenNothingCan() {
        start();
        play("openURL", "https://example.com/help");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/help"), intent.getData());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, and the app answers with the toast. startsWith is used because the
        // toast may carry more text.
        shadowOf(activity.getApplication()).checkActivities(true);
        play("openURL", "nosuch://link");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
    }

    @Test
    public void showsAndDismissesTheBanner() {
        start();
        play("showbanner", "");
        assertEquals(View.VISIBLE, banner().getVisibility());
        play("dismissbanner", "");
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void rewardsAVideoWatchedToTheEndAndLoadsTheNext() {
        start();
        // The ad pauses the game's sound, resumes it, then sends the callback named by the message
        // with an empty argument. The second play must log a second AdMob show success, which
        // proves a new ad was loaded after the first one was shown.
        assertEquals(List.of("pauseAllSound ", "resumeAllSound ", "onReward "), play("videoad", "onReward"));
        play("videoad", "onReward");
        assertEquals(2, Collections.frequency(ShadowMobclickAgent.calls, "onEvent google_admob_show_suc"));
    }

    @Test
    public void fallsToTheNextNetworkWhenTheFirstDidNotFill() {
        // Cleared before start() because the networks load during creation.
        MobileAds.fill = false;
        start();
        assertEquals(List.of("pauseAllSound ", "resumeAllSound ", "onReward "), play("videoad", "onReward"));
        // AdMob fails to load and to show, so the reward comes from AppLovin.
        assertTrue(ShadowMobclickAgent.calls.containsAll(List.of("onEvent google_admob_loading_fail",
                "onEvent google_admob_show_fail", "onEvent AppLovin_show_suc")));
    }

    @Test
    public void videoNotReadyWhenClosedBeforeTheRewardOrNoneFilled() {
        // A closed AdMob ad that gave no reward answers videoad_notready in place of the named
        // callback.
        MobileAds.reward = false;
        start();
        assertEquals(List.of("pauseAllSound ", "resumeAllSound ", "videoad_notready videoad_notready"),
                play("videoad", "onReward"));

        // resetServices is called by hand because @Before runs once per test; start() then builds
        // a fresh activity that loads again.
        resetServices();
        MobileAds.fill = AppLovinSdk.fill = AdColony.fill = false;
        start();
        // With no network filled, no ad shows, so no sound pause or resume is sent, only
        // videoad_notready.
        assertEquals(List.of("videoad_notready videoad_notready"), play("videoad", "onReward"));

        resetServices();
        // Only AdColony fills, and its failed reward comes after the close. The expected list has
        // the close's resumeAllSound, then videoad_notready, then a second resumeAllSound.
        MobileAds.fill = AppLovinSdk.fill = AdColony.reward = false;
        AdColony.rewardAfterClose = true;
        start();
        assertEquals(List.of("pauseAllSound ", "resumeAllSound ", "videoad_notready videoad_notready",
                "resumeAllSound "),
                play("videoad", "onReward"));
    }

    @Test
    public void sendsNoCallbackForAnEmptyCallbackName() {
        start();
        // An empty callback name sends only the sound pair, with no callback line.
        assertEquals(List.of("pauseAllSound ", "resumeAllSound "), play("videoad", ""));
    }

    @Test
    public void showsTheInterstitialAndLoadsTheNext() {
        start();
        assertEquals(List.of("fulladdismiss ok"), play("fullad", ""));
        // A second show also answers ok, so a new interstitial is loaded after each show.
        assertEquals(List.of("fulladdismiss ok"), play("fullad", ""));
    }

    @Test
    public void interstitialNotLoadedAnswersError() {
        MobileAds.fill = false;
        start();
        // With AdMob unfilled at start, the interstitial answers error.
        assertEquals(List.of("fulladdismiss error"), play("fullad", ""));
    }

    @Test
    public void sendsThePricesAtStartAndWhenAsked() {
        start();
        // The prices are the last message that start() sends.
        String prices = game.sentToGame.get(game.sentToGame.size() - 1);
        assertTrue(prices.startsWith("shoplistPrice "));
        JsonObject json = JsonParser.parseString(prices.substring("shoplistPrice ".length())).getAsJsonObject();
        // 7 SKUs are found in the stub store resource.
        assertEquals(7, json.size());
        assertEquals("$1.99", json.get(SKU).getAsString());
        // Asking again sends the same string as at start.
        assertEquals(List.of(prices), play("shoplistPrice", ""));
    }

    @Test
    public void buyingAnswersOnlyAPaidPurchase() {
        start();
        // The billing stub cancels an unpaid purchase, and nothing is sent for it.
        assertEquals(List.of(), play("buyItem", SKU));

        // The stub clears this flag after one purchase, so only this buy is paid.
        BillingClient.nextPurchasePaid = true;
        List<String> sent = play("buyItem", SKU);
        assertEquals(1, sent.size());
        JsonObject json = JsonParser.parseString(sent.get(0).substring("buyItem ".length())).getAsJsonObject();
        assertEquals(1, json.get("success").getAsInt());
        assertEquals("message", json.get("message").getAsString());
        assertEquals(SKU, json.get("skuid").getAsString());
    }

    @Test
    public void consumesABoughtItemAndForgetsIt() {
        start();
        BillingClient.nextPurchasePaid = true;
        play("buyItem", SKU);
        // The private map of bought items, keyed by SKU, is read by reflection.
        Map<String, ?> purchases = ReflectionHelpers.getField(activity, "_purchases");
        assertTrue(purchases.containsKey(SKU));
        play("buyItemDown", SKU);
        // After consuming, the SKU's entry is gone.
        assertTrue(purchases.isEmpty());
    }

    @Test
    public void pausesAndResumesTheEngineAnalyticsAndAds() {
        start();
        controller.pause();
        assertEquals("paused", game.state);
        assertTrue(ShadowMobclickAgent.calls.contains("onPause"));
        ShadowMobclickAgent.calls.clear();
        controller.resume();
        assertEquals("running", game.state);
        // Resuming logs onResume and starts a new AppLovin load.
        assertTrue(ShadowMobclickAgent.calls.containsAll(List.of("onResume", "onEvent AppLovin_loading")));
        controller.recreate();
        // Ad.ads is static and outlives the activity; after a second creation it must still hold 3
        // entries.
        assertEquals(3, ReflectionHelpers.<List<?>>getStaticField(Ad.class, "ads").size());
    }

    @Test
    public void backKeyExitsTheGameAndFinishes() {
        start();
        // onKeyDown must report the back key as handled, exit the engine and finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("exited", game.state);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countsEachNetworksLoadsAndShows() {
        start();
        // At start each of the three networks logs its load and its load success.
        assertTrue(ShadowMobclickAgent.calls.containsAll(List.of(
                "onEvent google_admob_loading", "onEvent google_admob_loading_suc",
                "onEvent AppLovin_loading", "onEvent AppLovin_loading_suc",
                "onEvent adcolony_loading", "onEvent adcolony_loading_suc")));
        // The first video is shown through AdMob, so its show and show success are logged.
        play("videoad", "onReward");
        assertTrue(ShadowMobclickAgent.calls.containsAll(List.of(
                "onEvent google_admob_show", "onEvent google_admob_show_suc")));
    }

    @Test
    public void readsTheConfigAndNullForAnAbsentKey() {
        // ConfigHelper needs only the application, not a started activity; a key it lacks gives
        // null.
        assertEquals("YOUR_ADMOB_BANNER_AD_UNIT_ID",
                ConfigHelper.getValue(RuntimeEnvironment.getApplication(), "ad_banner"));
        assertNull(ConfigHelper.getValue(RuntimeEnvironment.getApplication(), "no_such_key"));
    }

    @Test
    public void tellsItsPackageAndDebugBuild() {
        start();
        assertEquals("com.JalroRen", Native.packageName());
        // True because BuildConfig.DEBUG is true in this build.
        assertTrue(Native.isDebug());
    }
}
