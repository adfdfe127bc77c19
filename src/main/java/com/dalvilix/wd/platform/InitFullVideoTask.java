/*
 * Runnable posted to the UI thread by UWD.initFullVideo. It passes mActivity, ad id, openId, param
 * and limit to the proxy's initFullVideo with a listener. Every callback logs and then reports to
 * Unity through uwd.sendCallBack with type 50, naming the Unity method after the callback. Beside
 * the usual ad events, this listener also relays onAdComplete.
 */
package com.dalvilix.wd.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.listener.WFullVideoListener;

class InitFullVideoTask implements Runnable {
    
    final UWD uwd;
    final String adId;
    final String openId;
    final int param;
    final int limit;

    InitFullVideoTask(UWD uwd, String adId, String openId, int param, int limit) {
        this.uwd = uwd;
        this.adId = adId;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // uwd.mActivity is read at run time, so UWD.onCreate must have assigned it before this
        // task is posted.
        WdSDKProxy.$().initFullVideo(uwd.mActivity, adId, openId, 
            param, limit, new WFullVideoListener() {
            @Override
            public void onAdClick(int param) {
                LogUtils.e("UWD", "initFullVideo---onAdClick:" 
                    + param);
                uwd.sendCallBack(50, "onAdClick", param, "");
            }

            @Override
            public void onAdClose(int param) {
                LogUtils.e("UWD", "initFullVideo---onAdClose:" 
                    + param);
                uwd.sendCallBack(50, "onAdClose", param, "");
            }

            @Override
            public void onAdComplete(int param) {
                // Completion is reported like the other non-failure events: type 50 with an empty
                // msg, for example {"type":50,"param":2,"msg":""}.
                LogUtils.e("UWD", "initFullVideo---onAdComplete:" 
                    + param);
                uwd.sendCallBack(50, "onAdComplete", param, "");
            }

            @Override
            public void onAdFailed(int param, String msg) {
                LogUtils.e("UWD", "initFullVideo---onAdFailed:" 
                    + param + ", msg:" + msg);
                // The failure text is escaped by sendCallBack before it is placed in the JSON
                // string.
                uwd.sendCallBack(50, "onAdFailed", param, msg);
            }

            @Override
            public void onAdReady(int param) {
                LogUtils.e("UWD", "initFullVideo---onAdReady:" 
                    + param);
                uwd.sendCallBack(50, "onAdReady", param, "");
            }

            @Override
            public void onAdShow(int param) {
                LogUtils.e("UWD", "initFullVideo---onAdShow:" 
                    + param);
                uwd.sendCallBack(50, "onAdShow", param, "");
            }
        });
    }
}
