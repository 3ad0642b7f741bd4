/*
 * Adapts Google Mobile Ads rewarded video, with AdColony and AppLovin configured alongside it for
 * mediation. The constructor initializes all three SDKs and starts the first load; loadAd builds a
 * new RewardedAd each time, so hasAd reads false until that object finishes loading. show maps the
 * callbacks to Ad's codes: 0 if the reward was earned before close, -99999 if closed without it, 1
 * if nothing is loaded or showing fails, and each close or failure starts the next load.
 */
package com.zx.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

class GoogleAd extends AdBase {

	private final String TAG = "GoogleAd";
	private RewardedAd rewardedAd = null;

	public GoogleAd(Activity activity) {
		this.activity = activity;
		statKey = "google_admob";
		MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Log.d(TAG, "onInitializationComplete: " + initializationStatus);
			}
		});

		// Turns on AdColony's pre- and post-video popups for ads served through the mediation
		// adapter, whose extras bundle is built in loadAd.
		AdColonyBundleBuilder.setShowPrePopup(true);
		AdColonyBundleBuilder.setShowPostPopup(true);
		AdColony.configure(activity, AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);

		// Consent and age-restriction flags are set before AppLovin initializes.
		AppLovinPrivacySettings.setHasUserConsent(true, activity);
		AppLovinPrivacySettings.setIsAgeRestrictedUser(true, activity);
		AppLovinSdk.initializeSdk(activity);

		

		loadAd();
	}

	protected void loadAd() {

		statRequest();

		// Replacing the object drops any ad already loaded, so calling loadAd while an ad is ready
		// discards it.
		rewardedAd = new RewardedAd(activity, AdsInfo.Google.AdUnitId);

		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				Ad.hasRewardVideoAd();
				statRequestSucc();
			}

			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				statRequestFail();
				if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
					Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_INTERNAL_ERROR");
				else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
					Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_INVALID_REQUEST");
				else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
					Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_NETWORK_ERROR");
				else if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
					Log.d(TAG, "onRewardedAdFailedToLoad: ERROR_CODE_NO_FILL");
				else
					Log.d(TAG, "onRewardedAdFailedToLoad: other!!!");
			}
		};
		Bundle bundle = AdColonyBundleBuilder.build();
		// Requests from the registered test devices receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdColonyAdapter.class, bundle)
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("614DE53D817C994E0607041657FED880")
				.build();
		rewardedAd.loadAd(adRequest,adLoadCallback);
	}

	public boolean hasAd() {
		return rewardedAd != null && rewardedAd.isLoaded();
	}

	public void show(final AdsShowCallback handler) {
		statShow();
		if (!hasAd() ) {
			if( handler != null )
				handler.complete(1);
			statShow_fail();
			return;
		}
		RewardedAdCallback adCallback = new RewardedAdCallback() {
			// A new callback object is built for each show, so this flag starts false every time.
			private boolean earned = false;
			@Override
			public void onRewardedAdOpened() {
				Ad.pauseAllSound();
				statShow_suc();
			}
			@Override
			public void onRewardedAdClosed() {
				Ad.resumeAllSound();
				if (handler != null) {
					// E.g. the user reaches the reward, onUserEarnedReward sets earned and close
					// reports 0; closing early reports -99999, which Ad takes as a cancel.
					if (earned) {
						handler.complete(0);
					} else {
						handler.complete(-99999);
					}
				}
				loadAd();
			}
			@Override
			public void onUserEarnedReward(RewardItem reward) {
				earned = true;
			}
			@Override
			public void onRewardedAdFailedToShow(int errorCode) {
				Ad.resumeAllSound();
				if (handler != null) {
					handler.complete(1);
				}
				// Starting a fresh load here replaces the object that failed, so the next show has
				// a chance.
				loadAd();
				statShow_fail();
			}
    	};
		rewardedAd.show(activity, adCallback);
	}

}
