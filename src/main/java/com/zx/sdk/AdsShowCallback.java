package com.zx.sdk;

// How an ad network reports a show: 0 rewarded, -99999 closed by the user before the reward, else failed.
interface AdsShowCallback {
	void complete(int code);
}
