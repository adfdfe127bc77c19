/*
 * Runnable posted by UWD.closeSpecAd that, when run, asks the WdSDKProxy to close the SpecAd
 * identified by param.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class CloseSpecAdTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    CloseSpecAdTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().closeSpecAd(param);
    }
}
