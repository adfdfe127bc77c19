/*
 * Runnable posted by UWD.jump that passes mActivity and the given type to the proxy's jump, with
 * no callback.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;

class JumpTask implements Runnable {
    
    final UWD uwd;
    final int type;

    JumpTask(UWD uwd, int type) {
        this.uwd = uwd;
        this.type = type;
    }

    @Override
    public void run() {
        WdSDKProxy.$().jump(uwd.mActivity, type);
    }
}
