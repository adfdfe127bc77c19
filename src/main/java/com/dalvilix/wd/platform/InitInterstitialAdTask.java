/*
 * Runnable posted to the UI thread by UWD.initInterstitialAd. It passes mActivity and the stored
 * ad id, openId, param and limit to the proxy's initInterstitialAd with a listener. Each callback
 * logs the event, then calls uwd.sendCallBack with type 30 and the callback name as the Unity
 * method, so Unity can tell these events from the type 31 Ad2 ones.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WInterstitialListener;

class InitInterstitialAdTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitInterstitialAdTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // mActivity is read when run() executes, so it depends on UWD.onCreate having already set
        // it.
        WdSDKProxy.$().initInterstitialAd(uwd.mActivity, adId, openId, 
            param, limit, new WInterstitialListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initInterstitialAd---onAdClick:" 
                    + param);
                uwd.sendCallBack(30, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initInterstitialAd---onAdClose:" 
                    + param);
                uwd.sendCallBack(30, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initInterstitialAd---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Only failures carry a message; for example onAdShow(1) sends
                // {"type":30,"param":1,"msg":""}.
                uwd.sendCallBack(30, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initInterstitialAd---onAdReady:" 
                    + param);
                uwd.sendCallBack(30, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initInterstitialAd---onAdShow:" 
                    + param);
                uwd.sendCallBack(30, "onAdShow", param, "");
            }
        });
    }
}
