package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's second interstitial listener, registered by adId.
 */
public interface WInterstitial2Listener extends WAdListener {
}
