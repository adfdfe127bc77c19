/*
 * Runnable posted by UWD.initSpecAd. It passes mActivity, ad id, openId, param and limit to the
 * proxy's initSpecAd with a listener. Each listener callback logs the event and forwards it to
 * Unity through uwd.sendCallBack with type 70, using the callback name as the Unity method name.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WSpecAdListener;

class InitSpecAdTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitSpecAdTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // mActivity is read at run time, so this relies on UWD.onCreate having assigned it.
        WdSDKProxy.$().initSpecAd(uwd.mActivity, adId, openId, 
            param, limit, new WSpecAdListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initSpecAd---onAdClick:" 
                    + param);
                uwd.sendCallBack(70, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initSpecAd---onAdClose:" 
                    + param);
                uwd.sendCallBack(70, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initSpecAd---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Failure text is escaped by sendCallBack; the other events send an empty msg, for
                // example {"type":70,"param":1,"msg":""}.
                uwd.sendCallBack(70, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initSpecAd---onAdReady:" 
                    + param);
                uwd.sendCallBack(70, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initSpecAd---onAdShow:" 
                    + param);
                uwd.sendCallBack(70, "onAdShow", param, "");
            }
        });
    }
}
