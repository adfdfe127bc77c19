/*
 * Runnable posted by UWD.initInterstitialAd2_Over. It gives the proxy only an ad id and a
 * listener, with no activity, openId, param or limit. Each callback logs and forwards to Unity
 * through uwd.sendCallBack with type 31. That number keeps these events apart from the type 30
 * events of InitInterstitialAdTask.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WInterstitial2Listener;

class InitInterstitialAd2OverTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    
    InitInterstitialAd2OverTask(UWD uwd, String adId) {
        this.uwd = uwd;
        this.adId = adId;
    }

    @Override
    public void run() {
        // InitInterstitialAd2Task passes no listener. For the Ad2 calls, this listener keyed by
        // adId is therefore the route shown for events back to Unity.
        WdSDKProxy.$().initInterstitialAd2_Over(adId, new WInterstitial2Listener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initInterstitialAd2_Over---onAdClick:" 
                    + param);
                uwd.sendCallBack(31, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initInterstitialAd2_Over---onAdClose:" 
                    + param);
                uwd.sendCallBack(31, "onAdClose", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initInterstitialAd2_Over---onAdFailed:" 
                    + param + ", msg:" + msg);
                // Only onAdFailed forwards the message text; the other callbacks send an empty
                // msg.
                uwd.sendCallBack(31, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initInterstitialAd2_Over---onAdReady:" 
                    + param);
                uwd.sendCallBack(31, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initInterstitialAd2_Over---onAdShow:" 
                    + param);
                uwd.sendCallBack(31, "onAdShow", param, "");
            }
        });
    }
}
