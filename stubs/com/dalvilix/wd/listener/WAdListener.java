package com.dalvilix.wd.listener;

/**
 * Stand-in for the SDK's ad listener: the events every ad kind shares, which the stand-in SDK fires for any of them.
 */
public interface WAdListener {

    void onAdClick(int param);

    void onAdClose(int param);

    void onAdFailed(int param, String msg);

    void onAdReady(int param);

    void onAdShow(int param);
}
