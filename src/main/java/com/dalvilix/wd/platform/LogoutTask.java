/*
 * Runnable posted by UWD.logout. It starts the proxy's logout with mActivity and forwards the
 * onLogout result to Unity as type 3000, so the JSON uses a code key.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WAccountListener;

class LogoutTask implements Runnable {
    
    final UWD uwd;

    LogoutTask(UWD uwd) {
        this.uwd = uwd;
    }

    @Override
    public void run() {
        WdSDKProxy.$().logout(uwd.mActivity, new WAccountListener.LogoutListener() {
            @Override
            public void onLogout(int param, String msg) {
                uwd.sendCallBack(3000, "onLogout", param, msg);
            }
        });
    }
}
