// Stand-in for the AdColony adapter of Google Mobile Ads (an ad service, not rebuilt here): the adapter
// class that an ad request's network extras are keyed by.
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
