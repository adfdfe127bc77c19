/*
 * Runnable posted by UWD.showNativeInterstitialAd that asks the proxy to show the native
 * interstitial for param, passing no listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowNativeInterstitialAdTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowNativeInterstitialAdTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showNativeInterstitialAd(param);
    }
}
