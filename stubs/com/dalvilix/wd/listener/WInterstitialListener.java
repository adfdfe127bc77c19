package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's interstitial listener.
 */
public interface WInterstitialListener extends WAdListener {
}
