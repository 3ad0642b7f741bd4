/*
 * Adapts the AdColony SDK to the adapter contract: the constructor configures the SDK and requests
 * a first interstitial, loadAd keeps one unexpired interstitial cached in reward, and show plays
 * it. The handler field links show to the listener callbacks: it is set only when a show starts,
 * cleared after the first outcome is reported, and checked so that closes without a show, or later
 * duplicate events, report nothing. onResume reports a still-pending show as failed and requests a
 * fresh ad.
 */
package com.zx.sdk;

import android.app.Activity;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;

class AdColonyAd extends AdBase {

	private final String TAG = "AdColonyAd";
	private AdColonyInterstitial reward = null;
	private AdColonyAdOptions adOptions;

	public AdColonyAd(Activity activity) {
		this.activity = activity;
		statKey = "adcolony";
		// Configure AdColony settings and request an ad if one is not already available
		AdColonyAppOptions appOptions = new AdColonyAppOptions()
				.setUserID("unique_user_id")
				.setKeepScreenOn(true);
		AdColony.configure(activity, appOptions, AdsInfo.AdColony.APP_ID, AdsInfo.AdColony.ZONE_ID);
		AdColonyUserMetadata metadata = new AdColonyUserMetadata()
				.setUserAge(26)
				.setUserEducation("bachelors_degree")
				.setUserGender("male");
				adOptions = new AdColonyAdOptions()
				.enableConfirmationDialog(true)
				.enableResultsDialog(true)
				.setUserMetadata(metadata);
		// This listener only logs; each show replaces it with one tied to that show's callback.
		AdColony.setRewardListener(new AdColonyRewardListener() {
			public void onReward(AdColonyReward reward) {
				Log.e(TAG, "onReward");
			}
		});
		loadAd();
	}

	protected void loadAd() {
		// Skips the request while a live ad is cached, so repeated onResume calls do not stack
		// requests.
		if (reward==null || reward.isExpired()){
			statRequest();
			AdColony.requestInterstitial(AdsInfo.AdColony.ZONE_ID, new AdColonyInterstitialListener() {
				@Override
				public void onRequestFilled(AdColonyInterstitial ad) {
					Log.d(TAG, "onRequestFilled: " + ad.getZoneID());
					reward = ad;
					Ad.hasRewardVideoAd();
					statRequestSucc();
				}
				@Override
					public void onRequestNotFilled(AdColonyZone zone) {
						Log.d(TAG, "onRequestNotFilled: " + zone.getZoneID());
						statRequestFail();
					};
				@Override
					public void onOpened(AdColonyInterstitial ad) {
						Ad.pauseAllSound();
						statShow_suc();
					};
				@Override
					public void onExpiring(AdColonyInterstitial ad) {
						// Clearing reward first makes the null check in loadAd pass, so a
						// replacement is requested.
						reward = null;
						loadAd();
					};
				@Override
					public void onClosed(AdColonyInterstitial ad) {
						// handler没有被赋值，说明没走show方法，直接在loadAd处被关闭了，此时应该不做任何事件派发。
						if( handler != null ){
							Ad.resumeAllSound();
							// -99999 is the code Ad treats as a user cancel, so no other adapter
							// is tried.
							handler.complete(-99999);
						}
						handler = null;
					};
			}, adOptions);
		}
	}

	@Override
	public boolean hasAd() {
		return reward != null && !reward.isExpired();
	}

	AdsShowCallback handler = null;
	public void show(AdsShowCallback _handler) {
		statShow();
		if (!hasAd()) {
			// Code 1 makes Ad fall through to the next adapter.
			_handler.complete(1);
			statShow_fail();
			return;
		} else{
			handler = _handler;
		}
		
		AdColony.setRewardListener(new AdColonyRewardListener() {
			public void onReward(AdColonyReward reward) {
				Ad.resumeAllSound();
				Log.e(TAG, "onReward");
				if (handler != null) {
					if( reward.success() ){
						_handler.complete(0);
					}else{
						statShow_fail();
						_handler.complete(1);
					}
				}
				handler = null;
			}
		});
		reward.show();
	}

	public void onResume(){
		// A show still waiting for its reward when the activity resumes is reported as code 1;
		// clearing handler then makes any later reward or close callback report nothing.
		if ( handler != null ){
			handler.complete(1);
		}
		handler = null;
		loadAd();
	}

}
