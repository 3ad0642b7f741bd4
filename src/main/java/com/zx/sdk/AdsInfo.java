/*
 * Holds per-network identifiers as constants, one nested class per network, read by the adapters
 * when configuring SDKs and requesting ads.
 */
package com.zx.sdk;

public final class AdsInfo {

	public static class Google {
		public static final String AdUnitId = "YOUR_ADMOB_AD_UNIT_ID";
	}

	public static class AppLovin {
		public static final String ZONE_ID = "YOUR_APPLOVIN_ZONE_ID";
	}

	public static class Facebook {
		//placement ID 
		public static final String PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
	}

	/**
	 * AdColonyAd and GoogleAd both pass these to AdColony.configure; ZONE_ID also picks the
	 * requested interstitial.
	 */
	public static class AdColony {
		public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

		public static final String APP_ID="YOUR_ADCOLONY_APP_ID";
	}

	public static class IronSource {
		// IRON SOURCE API KEY
		public static final String APPKEY = "YOUR_IRONSOURCE_APP_KEY";

		public static final String PLACEMENT_ID = "DefaultRewardedVideo";
	}


	public static class OpenAd {
		public static final String APPID = "YOUR_OPENAD_APP_ID";
		public static final String CODEID = "YOUR_OPENAD_CODE_ID";
	}

}
