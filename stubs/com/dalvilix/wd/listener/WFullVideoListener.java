package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's full-screen video listener.
 */
public interface WFullVideoListener extends WAdListener {

    void onAdComplete(int param);
}
