package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's init listener.
 */
public interface WInitListener {

    void onInit(int param, String msg);
}
