/*
 * Runnable posted by UWD.closeNativeBanner that, when run, asks the WdSDKProxy to close the native
 * banner identified by param.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class CloseNativeBannerTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    CloseNativeBannerTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().closeNativeBanner(param);
    }
}
