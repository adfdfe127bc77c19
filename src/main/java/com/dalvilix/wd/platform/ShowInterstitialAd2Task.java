/*
 * Runnable posted by UWD.showInterstitialAd2 that asks the proxy to show the Ad2 interstitial for
 * adId and param, with no listener attached here.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowInterstitialAd2Task implements Runnable {
    
    final UWD uwd;
    final String adId;
    final int param;
    
    ShowInterstitialAd2Task(UWD uwd, String adId, int param) {
        this.uwd = uwd;
        this.adId = adId;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showInterstitialAd2(adId, param);
    }
}
