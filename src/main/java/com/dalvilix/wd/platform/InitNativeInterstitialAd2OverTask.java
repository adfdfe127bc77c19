/*
 * Runnable posted by UWD.initNativeInterstitialAd2_Over that gives the proxy just an ad id and a
 * listener, with no activity or other settings. Each callback logs the event and forwards it to
 * Unity through uwd.sendCallBack with type 62. That keeps these events separate from the type 61
 * events of InitNativeInterstitialAdTask.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WInterstitial2Listener;

class InitNativeInterstitialAd2OverTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    
    InitNativeInterstitialAd2OverTask(UWD uwd, String adId) {
        this.uwd = uwd;
        this.adId = adId;
    }

    @Override
    public void run() {
        // InitNativeInterstitialAd2Task registers no listener, so this adId-keyed listener is the
        // shown route for native Ad2 events to Unity.
        WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2Listener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd2_Over---onAdClick:" 
                    + param);
                uwd.sendCallBack(62, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd2_Over---onAdClose:" 
                    + param);
                uwd.sendCallBack(62, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initNativeInterstitialAd2_Over---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Only the failure callback passes text through; the rest send an empty msg.
                uwd.sendCallBack(62, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd2_Over---onAdReady:" 
                    + param);
                uwd.sendCallBack(62, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initNativeInterstitialAd2_Over---onAdShow:" 
                    + param);
                uwd.sendCallBack(62, "onAdShow", param, "");
            }
        });
    }
}
