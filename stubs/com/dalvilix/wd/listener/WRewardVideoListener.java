package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's reward video listener.
 */
public interface WRewardVideoListener extends WAdListener {

    void onAdComplete(int param);
}
