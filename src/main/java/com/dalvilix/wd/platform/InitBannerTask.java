/*
 * Runnable posted to the UI thread by UWD.initBanner. It hands the stored ad id, openId, param and
 * limit, plus the UWD's mActivity, to the proxy's initBanner together with a listener. Each
 * listener callback logs the event and forwards it to Unity through uwd.sendCallBack with type 20,
 * using the callback name as the Unity method name.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WBannerListener;

class InitBannerTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitBannerTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // mActivity is read when the task runs, not when it is built, so UWD.onCreate must already
        // have set it.
        WdSDKProxy.$().initBanner(uwd.mActivity, adId, openId, param, limit, new WBannerListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initBanner---onAdClick:" 
                    + param);
                uwd.sendCallBack(20, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initBanner---onAdClose:" 
                    + param);
                uwd.sendCallBack(20, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initBanner---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Only failures carry text. Every other callback sends an empty msg, so
                // onAdReady(3) gives {"type":20,"param":3,"msg":""}.
                uwd.sendCallBack(20, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initBanner---onAdReady:" 
                    + param);
                uwd.sendCallBack(20, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initBanner---onAdShow:" 
                    + param);
                uwd.sendCallBack(20, "onAdShow", param, "");
            }
        });
    }
}
