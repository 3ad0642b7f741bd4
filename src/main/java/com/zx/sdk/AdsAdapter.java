/*
 * Contract each ad network wrapper meets for Ad's fallback loop and lifecycle forwarding.
 */
package com.zx.sdk;

interface AdsAdapter {
	boolean hasAd();
	void show(AdsShowCallback _handler);
	void onResume();
	void onPause();
	void onDestroy();
}
