package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's banner listener.
 */
public interface WBannerListener extends WAdListener {
}
