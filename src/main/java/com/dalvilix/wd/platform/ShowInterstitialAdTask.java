/*
 * Runnable posted by UWD.showInterstitialAd that asks the proxy to show the interstitial for
 * param, passing no listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowInterstitialAdTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowInterstitialAdTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showInterstitialAd(param);
    }
}
