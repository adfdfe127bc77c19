/*
 * Runnable posted by UWD.initNativeBanner. It passes mActivity, ad id, openId, param and limit to
 * the proxy's initNativeBanner with a WBannerListener. Each callback logs and forwards through
 * uwd.sendCallBack with type 60. The listener interface is the same one InitBannerTask uses, so
 * Unity distinguishes native from plain banner events only by type 60 versus 20.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WBannerListener;

class InitNativeBannerTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitNativeBannerTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // mActivity is read at run time, so UWD.onCreate must have assigned it first.
        WdSDKProxy.$().initNativeBanner(uwd.mActivity, adId, openId, 
            param, limit, new WBannerListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initNativeBanner---onAdClick:" 
                    + param);
                uwd.sendCallBack(60, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initNativeBanner---onAdClose:" 
                    + param);
                uwd.sendCallBack(60, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initNativeBanner---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Failure text is forwarded as msg; every other event sends an empty msg, for
                // example {"type":60,"param":4,"msg":""}.
                uwd.sendCallBack(60, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initNativeBanner---onAdReady:" 
                    + param);
                uwd.sendCallBack(60, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initNativeBanner---onAdShow:" 
                    + param);
                uwd.sendCallBack(60, "onAdShow", param, "");
            }
        });
    }
}
