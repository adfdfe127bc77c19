/*
 * Runnable posted by UWD.initNativeInterstitialAd2 that hands mActivity, ad id, openId, param and
 * limit to the proxy with no listener, so nothing is reported to Unity from here.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class InitNativeInterstitialAd2Task implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitNativeInterstitialAd2Task(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        WdSDKProxy.$().initNativeInterstitialAd2(uwd.mActivity, adId, openId, param, limit);
    }
}
