// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): what initialization hands its listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
