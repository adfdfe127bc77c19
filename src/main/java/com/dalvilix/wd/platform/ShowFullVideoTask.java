/*
 * Runnable posted by UWD.showFullVideo that asks the proxy to show the full video for param,
 * passing no listener and returning nothing.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class ShowFullVideoTask implements Runnable {
    
    final UWD uwd;
    final int param;
    
    ShowFullVideoTask(UWD uwd, int param) {
        this.uwd = uwd;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKProxy.$().showFullVideo(param);
    }
}
