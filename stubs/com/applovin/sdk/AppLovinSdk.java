// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): initializes at once; its ad service fills
// unless a test's own call clears fill.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static boolean fill = true;
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static void initializeSdk(Context context) {
    }

    /**
     * Calls the listener at once; AppLovin initializes asynchronously.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
