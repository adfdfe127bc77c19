/*
 * Runnable posted by UWD.showNativeInterstitialAd2 that asks the proxy to show the native Ad2
 * interstitial for adId and param, with no listener attached here.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowNativeInterstitialAd2Task implements Runnable {
    
    final UWD uwd;
    final String adId;
    final int param;
    
    ShowNativeInterstitialAd2Task(UWD uwd, String adId, int param) {
        this.uwd = uwd;
        this.adId = adId;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
    }
}
