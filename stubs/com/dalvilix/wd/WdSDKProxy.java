/*
 * Holds one shared instance whose fields carry a session's state: the init flag, the application
 * context, login, the pay listener and outcome, the update receiver, and a map of ads. The map is
 * keyed by kind plus param, or by kind plus adId for the two second-interstitial kinds. Init
 * stores an Ad and calls onAdReady when a listener is present. Show marks the ad as showing, calls
 * onAdShow and, for kinds that close by themselves, posts a close that first calls onAdComplete
 * for video listeners and does nothing if the ad has already closed. Lifecycle, update, network,
 * jump, splash and event calls only write a WdSDK log line.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WAdListener;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.listener.WSpecAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad, pay and account SDK. No ad, store or account service is reached: ads are
 * ready once initialised and show at once, interstitials, videos and the special ad close by
 * themselves after AD_MILLIS on the main looper, pay answers unpaid unless a test's own call says
 * otherwise, and login and the account calls answer success. Everything else logs what it was
 * given.
 */
public class WdSDKProxy {

    private static final String TAG = "WdSDK";

    /** What the app-update receiver listens for. */
    public static final String ACTION_APP_UPDATE = "com.dalvilix.wd.APP_UPDATE";

    /** How long an ad that closes by itself shows. */
    public static final long AD_MILLIS = 3000;

    private static WdSDKProxy instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Ad> ads = new HashMap<>();
    private Context context;
    private boolean initialised;
    private boolean loggedIn;
    private WPayListener payListener;
    private boolean paySucceeds;
    private Activity updateActivity;
    private BroadcastReceiver updateReceiver;

    /** One ad: the listener it answers, and whether its view shows. */
    private static final class Ad {
        final int param;
        final WAdListener listener;
        final boolean closesItself;
        boolean showing;

        Ad(int param, WAdListener listener, boolean closesItself) {
            this.param = param;
            this.listener = listener;
            this.closesItself = closesItself;
        }
    }

    public static synchronized WdSDKProxy $() {
        if (instance == null) {
            instance = new WdSDKProxy();
        }
        return instance;
    }

    public void initActivity(Activity activity, boolean flag, WInitListener listener) {
        LogUtils.e(TAG, "initActivity flag:" + flag);
        context = activity.getApplicationContext();
        initialised = true;
        listener.onInit(0, "init ok");
    }

    public boolean hasInitActivity() {
        return initialised;
    }

    /** The application's WD_CHANNEL meta-data, or null when it is unset. */
    public String getChannel() {
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("WD_CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void registerAppUpdateReceiver(Activity activity) {
        updateActivity = activity;
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.e(TAG, "app update: " + intent);
            }
        };
        activity.registerReceiver(updateReceiver, new IntentFilter(ACTION_APP_UPDATE),
                Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterAppUpdateReceiver() {
        if (updateReceiver != null) {
            updateActivity.unregisterReceiver(updateReceiver);
            updateReceiver = null;
            updateActivity = null;
        }
    }

    public void checkAppUpdate() {
        LogUtils.e(TAG, "checkAppUpdate");
    }

    public void checkNetwork(Activity activity) {
        LogUtils.e(TAG, "checkNetwork");
    }

    // Pay

    public void initPay(Activity activity, WPayListener listener) {
        payListener = listener;
    }

    public void pay(Activity activity, String productName, String productDesc, int amount, int param) {
        LogUtils.e(TAG, "pay " + productName + " (" + productDesc + "), amount:" + amount + ", param:" + param);
        if (payListener == null) {
            LogUtils.e(TAG, "pay before initPay");
        } else if (paySucceeds) {
            payListener.paySuccess(param, productName);
        } else {
            payListener.payFailed(param, "unpaid: " + productName);
        }
    }

    /** For tests only: makes pay answer paySuccess, as a paying store would. */
    public void answerPaySuccess(boolean succeeds) {
        paySucceeds = succeeds;
    }

    // Ads

    private void init(String key, int param, WAdListener listener, boolean closesItself) {
        LogUtils.e(TAG, "init " + key + ", param:" + param);
        ads.put(key, new Ad(param, listener, closesItself));
        if (listener != null) {
            listener.onAdReady(param);
        }
    }

    /** Registers the listener of an ad kind keyed by adId, keeping the param its init gave. */
    private void initOver(String key, WAdListener listener) {
        Ad ad = ads.get(key);
        init(key, ad == null ? 0 : ad.param, listener, true);
    }

    private void show(String key, final int param) {
        final Ad ad = ads.get(key);
        if (ad == null || ad.listener == null) {
            LogUtils.e(TAG, "show " + key + ": not initialised");
            return;
        }
        ad.showing = true;
        ad.listener.onAdShow(param);
        if (ad.closesItself) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ad.showing) {
                        return;
                    }
                    if (ad.listener instanceof WRewardVideoListener) {
                        ((WRewardVideoListener) ad.listener).onAdComplete(param);
                    } else if (ad.listener instanceof WFullVideoListener) {
                        ((WFullVideoListener) ad.listener).onAdComplete(param);
                    }
                    close(ad, param);
                }
            }, AD_MILLIS);
        }
    }

    private void close(String key, int param) {
        Ad ad = ads.get(key);
        if (ad == null || ad.listener == null) {
            LogUtils.e(TAG, "close " + key + ": not initialised");
            return;
        }
        close(ad, param);
    }

    private void close(Ad ad, int param) {
        ad.showing = false;
        ad.listener.onAdClose(param);
    }

    private boolean isHide(String key) {
        Ad ad = ads.get(key);
        return ad == null || !ad.showing;
    }

    public void initRewardVideo(Activity activity, String adId, String openId, int param, int limit, WRewardVideoListener listener) {
        init("rewardVideo:" + param, param, listener, true);
    }

    public void showRewardVideo(int param) {
        show("rewardVideo:" + param, param);
    }

    public boolean isRewardVideoHide(int param) {
        return isHide("rewardVideo:" + param);
    }

    public void initBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener listener) {
        init("banner:" + param, param, listener, false);
    }

    public void showBanner(int param) {
        show("banner:" + param, param);
    }

    public void closeBanner(int param) {
        close("banner:" + param, param);
    }

    public void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener listener) {
        init("interstitial:" + param, param, listener, true);
    }

    public void showInterstitialAd(int param) {
        show("interstitial:" + param, param);
    }

    public boolean isInterstitialAdHide(int param) {
        return isHide("interstitial:" + param);
    }

    public void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        init("interstitial2:" + adId, param, null, true);
    }

    public void initInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        initOver("interstitial2:" + adId, listener);
    }

    public void showInterstitialAd2(String adId, int param) {
        show("interstitial2:" + adId, param);
    }

    public boolean isInterstitialAdHide2(String adId, int param) {
        return isHide("interstitial2:" + adId);
    }

    public void initFullVideo(Activity activity, String adId, String openId, int param, int limit, WFullVideoListener listener) {
        init("fullVideo:" + param, param, listener, true);
    }

    public void showFullVideo(int param) {
        show("fullVideo:" + param, param);
    }

    public boolean isFullVideoHide(int param) {
        return isHide("fullVideo:" + param);
    }

    public void initNativeBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener listener) {
        init("nativeBanner:" + param, param, listener, false);
    }

    public void showNativeBanner(int param) {
        show("nativeBanner:" + param, param);
    }

    public void closeNativeBanner(int param) {
        close("nativeBanner:" + param, param);
    }

    public void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener listener) {
        init("nativeInterstitial:" + param, param, listener, true);
    }

    public void showNativeInterstitialAd(int param) {
        show("nativeInterstitial:" + param, param);
    }

    public boolean isNativeInterstitialAdHide(int param) {
        return isHide("nativeInterstitial:" + param);
    }

    public void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        init("nativeInterstitial2:" + adId, param, null, true);
    }

    public void initNativeInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        initOver("nativeInterstitial2:" + adId, listener);
    }

    public void showNativeInterstitialAd2(String adId, int param) {
        show("nativeInterstitial2:" + adId, param);
    }

    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        return isHide("nativeInterstitial2:" + adId);
    }

    public void initSpecAd(Activity activity, String adId, String openId, int param, int limit, WSpecAdListener listener) {
        init("specAd:" + param, param, listener, true);
    }

    public void showSpecAd(int param) {
        show("specAd:" + param, param);
    }

    public void closeSpecAd(int param) {
        close("specAd:" + param, param);
    }

    public boolean isSpecAdHide(int param) {
        return isHide("specAd:" + param);
    }

    public void showSplashAd(Activity activity) {
        LogUtils.e(TAG, "showSplashAd");
    }

    // Account

    public void login(Activity activity, WAccountListener.LoginListener listener) {
        loggedIn = true;
        listener.onLogin(0, "login ok");
    }

    public void logout(Activity activity, WAccountListener.LogoutListener listener) {
        loggedIn = false;
        listener.onLogout(0, "logout ok");
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void jump(Activity activity, int type) {
        LogUtils.e(TAG, "jump type:" + type);
    }

    public void sendInfo(Activity activity, String userinfo, WAccountListener.SendInfoListener listener) {
        listener.onSendInfo(0, userinfo);
    }

    public void verified(Activity activity, WAccountListener.VerifiedListener listener) {
        listener.onVerified(0, "verified");
    }

    public void tdEvent(String action, String info) {
        LogUtils.e(TAG, "tdEvent action:" + action + ", info:" + info);
    }

    public void onQuitGame(Activity activity) {
        activity.finish();
    }

    // Lifecycle

    public void onCreate(Activity activity) {
        LogUtils.e(TAG, "onCreate");
    }

    public void onRestart(Activity activity) {
        LogUtils.e(TAG, "onRestart");
    }

    public void onStart(Activity activity) {
        LogUtils.e(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        LogUtils.e(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        LogUtils.e(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        LogUtils.e(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        LogUtils.e(TAG, "onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        LogUtils.e(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtils.e(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.e(TAG, "onRequestPermissionsResult requestCode:" + requestCode);
    }
}
