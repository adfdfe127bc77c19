/*
 * Runnable posted by UWD.login. It starts the proxy's login with mActivity and forwards the
 * onLogin result to Unity as type 300, so the JSON uses a code key: {"code":..,"msg":..}.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WAccountListener;

class LoginTask implements Runnable {
    
    final UWD uwd;

    LoginTask(UWD uwd) {
        this.uwd = uwd;
    }

    @Override
    public void run() {
        WdSDKProxy.$().login(uwd.mActivity, new WAccountListener.LoginListener() {
            @Override
            public void onLogin(int param, String msg) {
                uwd.sendCallBack(300, "onLogin", param, msg);
            }
        });
    }
}
