/*
 * Runnable posted by UWD.showSpecAd that asks the proxy to show the SpecAd for param, passing no
 * listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowSpecAdTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowSpecAdTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showSpecAd(param);
    }
}
