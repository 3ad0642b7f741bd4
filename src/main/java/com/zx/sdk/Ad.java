/*
 * Routes rewarded-video requests from the game script through a priority list of ad network
 * adapters. config fills the list and must run before show, as an empty list makes ads.get(0)
 * throw. show resets the cursor and moves to the UI thread, where handleShow tries adapters in
 * turn until one reports success or a cancel, or all fail; each outcome goes to Native.js and
 * checkHasAds then refreshes the shared flag.
 */
package com.zx.sdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Ad extends Native {
	private static final String TAG = "Ad";

	static ArrayList<AdsAdapter> ads = new ArrayList<AdsAdapter>();

	static int index = 0;

	public static boolean _hasRewardVideoAd=false;
	protected static boolean hasRewardVideoAd(){
		return _hasRewardVideoAd;
	}

	public static void checkHasAds(){
		boolean _has = false;
		for(AdsAdapter entry : ads){
			if(entry.hasAd()){
				_has = true;
				break;
			}
		}
		_hasRewardVideoAd = _has;
	}

	private static boolean isShowing=false;
	private static void handleShow(String callback,String id){
		final AdsAdapter adapter = ads.get(index);
		Log.d(TAG, "run: show ads:" + adapter.toString());
		adapter.show(new AdsShowCallback() {
			@Override
				public void complete(int code) {
					if( code==0 ){
						Native.js(callback, 0,adapter.toString());
						checkHasAds();
					}else if(code==-99999){
						Native.js(callback, "user Cancel", null);
						checkHasAds();
					}else{
						// Any code but 0 or -99999 moves on; e.g. three adapters all returning 1
						// push index to 3, ending in "not Prepared".
						index ++;
						if(index<ads.size()){
							handleShow(callback,id);
						}else{
							Native.js(callback, "not Prepared", null);
							checkHasAds();
						}
					}
					
				}
		});
	}

	public static void show(final String callback,final String id){
		Log.d(TAG, "show: " + id);
		index = 0;
		_activity.runOnUiThread(new Runnable() {
			@Override
				public void run() {
					handleShow(callback, id);
				}
		});
	}

	public static void config(Activity activity){
		_activity = activity;

		// List order is fallback priority; clearing first stops repeated config calls from
		// duplicating adapters.
		ads.clear();
		ads.add(new GoogleAd(activity));
		ads.add(new AppLovinAd(activity));
		ads.add(new AdColonyAd(activity));
	}

	public static void onResume(){
		MobclickAgent.onResume(_activity);
		for(AdsAdapter entry : ads){
			entry.onResume();
		}
	}

	public static void onPause(){
		MobclickAgent.onPause(_activity);
		for(AdsAdapter entry : ads){
			entry.onPause();
		}
	}

	public static void onDestroy(){
		for(AdsAdapter entry : ads){
			entry.onDestroy();
		}
	}
	

}
