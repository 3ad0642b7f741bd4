/*
 * Base for each ad network adapter: subclasses set activity and statKey, and the stat helpers
 * record events named statKey plus a fixed suffix, e.g. "adcolony_loading".
 */
package com.zx.sdk;

import android.app.Activity;

public abstract class AdBase implements AdsAdapter{

	protected String statKey = "AdBase";
	
	protected Activity activity;

	public AdBase(){}

	protected void statRequest(){
		Native.stat(statKey + "_loading");
	}
	protected void statRequestSucc(){
		// A successful load sets the shared flag true at once; Ad.checkHasAds recomputes it after
		// a show ends.
		Ad._hasRewardVideoAd = true;
		Native.stat(statKey + "_loading_suc");
	}
	protected void statRequestFail(){
		Native.stat(statKey + "_loading_fail");
	}
	protected void statShow(){
		Native.stat(statKey + "_show");
	}
	protected void statShow_suc(){
		Native.stat(statKey + "_show_suc");
	}
	protected void statShow_fail(){
		Native.stat(statKey + "_show_fail");
	}
	
	abstract protected void loadAd();
	public boolean hasAd(){
		return false;
	}

	public void onResume(){};
	public void onPause(){};
	public void onDestroy(){};
	
}
