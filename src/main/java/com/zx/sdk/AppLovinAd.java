/*
 * Adapts the AppLovin SDK: loading waits for SDK initialization, a received ad is cached in
 * reward, and show renders it in an interstitial dialog. Each cached ad is shown once, so hasAd
 * stays false after a show until onResume triggers another load. Outcomes map to Ad's codes: 0
 * when the ad is hidden, 1 when nothing is cached or the dialog fails to load.
 */
package com.zx.sdk;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class AppLovinAd extends AdBase {
	private final String TAG = "AppLovinAd";

	private boolean hasInitialize = false;
	private com.applovin.sdk.AppLovinAd reward = null;

	public AppLovinAd(Activity activity) {

		this.activity = activity;
		statKey = "AppLovin";
		AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener(){
			@Override
			public void onSdkInitialized(AppLovinSdkConfiguration configuration){
				hasInitialize = true;
				loadAd();
			}
		});
	}

	protected void loadAd() {
		// Calls made before the init callback are dropped; that callback performs the first load
		// itself.
		if(!hasInitialize){
			return;
		}
		statRequest();
		AppLovinSdk.getInstance(activity).getAdService().loadNextAdForZoneId(AdsInfo.AppLovin.ZONE_ID,new AppLovinAdLoadListener(){
			@Override
			public void adReceived(com.applovin.sdk.AppLovinAd ad){
				Log.d(TAG, "adReceived: " + ad.getZoneId());
				reward = ad;
				Ad.hasRewardVideoAd();
				statRequestSucc();
			}

			@Override
			public void failedToReceiveAd(int errorCode){
				Log.d(TAG, "failedToReceiveAd: " + errorCode);
				statRequestFail();
			}
		});
	}

	public boolean hasAd() {
		return reward != null;
	}

	public void show(final AdsShowCallback handler) {
		statShow();
		if (!hasAd()) {
			if( handler != null )
				handler.complete(1);
			statShow_fail();
			return;
		}

		final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
		dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener(){
			@Override
			public void videoPlaybackBegan(com.applovin.sdk.AppLovinAd ad){}

			@Override
			public void videoPlaybackEnded(com.applovin.sdk.AppLovinAd ad, double percentViewed,boolean fullyWatched){}
		});
		dialog.setAdDisplayListener(new AppLovinAdDisplayListener(){
			@Override
			public void adDisplayed(com.applovin.sdk.AppLovinAd ad){
				Ad.pauseAllSound();
				statShow_suc();
			}

			@Override
			public void adHidden(com.applovin.sdk.AppLovinAd ad){
				// Hiding always reports 0, whether or not the video was finished.
				Ad.resumeAllSound();
				if( handler != null ){
					handler.complete(0);
				}
			}
		});
		dialog.setAdLoadListener(new AppLovinAdLoadListener() {
			@Override
			public void adReceived(com.applovin.sdk.AppLovinAd ad) {}
			@Override
			public void failedToReceiveAd(int error) {
				if (handler != null) {
					handler.complete(1);
				}
				statShow_fail();
			}
		});
		dialog.showAndRender(reward);
		// Clearing here makes each ad single-use; only onResume requests the next one.
		reward = null;
	}

	public void onResume() {
		loadAd();
	}


}
