// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): the user's privacy settings, which it does not use.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Stores nothing here, unlike AppLovin, which records the consent.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
