/*
 * Runnable posted by UWD.showNativeBanner that asks the proxy to show the native banner for param,
 * passing no listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowNativeBannerTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowNativeBannerTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showNativeBanner(param);
    }
}
