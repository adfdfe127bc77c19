/*
 * Runnable posted to the UI thread by UWD.initNativeInterstitialAd. It passes mActivity and the
 * stored ad id, openId, param and limit to the proxy's initNativeInterstitialAd with a listener.
 * Each callback logs and then calls uwd.sendCallBack with type 61, naming the Unity method after
 * the callback. Type 61 separates these events from plain interstitial events, which use 30, even
 * though both share WInterstitialListener.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WInterstitialListener;

class InitNativeInterstitialAdTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitNativeInterstitialAdTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // uwd.mActivity is read when the task runs, so UWD.onCreate must already have set it.
        WdSDKProxy.$().initNativeInterstitialAd(uwd.mActivity, adId, 
            openId, param, limit, new WInterstitialListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd---onAdClick:" 
                    + param);
                uwd.sendCallBack(61, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd---onAdClose:" 
                    + param);
                uwd.sendCallBack(61, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initNativeInterstitialAd---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Only failures send text; onAdClose(2), for example, sends
                // {"type":61,"param":2,"msg":""}.
                uwd.sendCallBack(61, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd---onAdReady:" 
                    + param);
                uwd.sendCallBack(61, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd---onAdShow:" 
                    + param);
                uwd.sendCallBack(61, "onAdShow", param, "");
            }
        });
    }
}
