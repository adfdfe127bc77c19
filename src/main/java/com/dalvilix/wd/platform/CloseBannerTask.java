/*
 * Runnable posted by UWD.closeBanner that, when run, asks the WdSDKProxy to close the banner
 * identified by param.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class CloseBannerTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    CloseBannerTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().closeBanner(param);
    }
}
