/*
 * Runnable posted by UWD.showSplashAd that gives mActivity to the proxy's showSplashAd, with no
 * callback.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowSplashAdTask implements Runnable {
    
    final UWD uwd;

    ShowSplashAdTask(UWD uwd) {
        this.uwd = uwd;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showSplashAd(uwd.mActivity);
    }
}
