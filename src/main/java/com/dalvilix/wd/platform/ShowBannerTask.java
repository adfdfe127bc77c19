/*
 * Runnable posted by UWD.showBanner that asks the proxy to show the banner for param, passing no
 * listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowBannerTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowBannerTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showBanner(param);
    }
}
