/*
 * Unity activity that lets game scripts drive the ad, account and payment calls of WdSDKProxy and
 * receive their results. Most public methods capture their arguments in a Runnable, often one of
 * this package's task classes, and post it with runOnUiThread so the proxy call runs on the UI
 * thread. getChannel, the is...Hide queries, isLogin and tdEvent call the proxy directly on the
 * caller's thread. Listener callbacks all funnel into sendCallBack, which builds a JSON string
 * tagged by a type number and delivers it with UnitySendMessage. The lifecycle overrides forward
 * each event to the proxy, and mActivity, read by every task, stays null until onCreate assigns
 * it.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ToastUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Implements the permission result callback so that onRequestPermissionsResult can hand results to
 * the proxy before the Unity activity sees them.
 */
public class UWD extends UnityPlayerActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "UWD";

    /**
     * Assigned to this in onCreate. Tasks and listeners pass it to the proxy as the Activity, so
     * anything posted before onCreate would pass null.
     */
    Activity mActivity;

    /**
     * 检查APP更新
     */
    private void checkAppUpdate() {
        // 注册APP更新广播
        WdSDKProxy.$().registerAppUpdateReceiver(this);

        // 检测版本更新需要存储卡读写权限
        if (PermissionsManager.getInstance().hasAllPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" })) {
            // 检测版本更新
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    /**
     * 获取渠道参数
     */
    public String getChannel() {
        LogUtils.e(TAG, "getChannel");
        // Runs synchronously on whichever thread Unity calls from, with no hop to the UI thread.
        return WdSDKProxy.$().getChannel();
    }

    /**
     * 初始化Activity
     */
    protected void initActivity(Activity activity) {
        LogUtils.e(TAG, "initActivity");
        // The init result reaches Unity as type 100. For example, onInit(0, "ok") sends
        // {"code":0,"msg":"ok"} to the onInit method.
        WdSDKProxy.$().initActivity(activity, true, new WInitListener() {
            @Override
            public void onInit(int param, String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                sendCallBack(100, "onInit", param, msg);
            }
        });
    }

    /**
     * 初始化支付
     */
    public void initPay() {
        LogUtils.e(TAG, "initPay");
        // The pay listener is registered on the UI thread. All three outcomes use type 200, so
        // their JSON differs only in content, and Unity tells them apart by method name.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initPay(mActivity, new WPayListener() {
                    @Override
                    public void payCancel(int param, String msg) {
                        LogUtils.e(TAG, "initPay---payCancel---param:" + param 
                            + ", msg:" + msg);
                        sendCallBack(200, "payCancel", param, msg);
                    }

                    @Override
                    public void payFailed(int param, String msg) {
                        LogUtils.e(TAG, "initPay---payFailed---param:" + param 
                            + ", msg:" + msg);
                        sendCallBack(200, "payFailed", param, msg);
                    }

                    @Override
                    public void paySuccess(int param, String msg) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + param 
                            + ", msg:" + msg);
                        sendCallBack(200, "paySuccess", param, msg);
                    }
                });
            }
        });
    }

    /**
     * 广告初始化
     */
    public void initBanner(final String adId, final String openId, final int param, final int limit) {
        // Each init method captures its arguments in a task and posts it to the UI thread; the
        // banner task tags its callbacks with type 20.
        runOnUiThread(new InitBannerTask(this, adId, openId, param, limit));
    }
    public void initInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Callbacks from this task are tagged type 30.
        runOnUiThread(new InitInterstitialAdTask(this, adId, openId, param, limit));
    }
    public void initInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // This task passes no listener; Ad2 events are routed by initInterstitialAd2_Over with
        // type 31.
        runOnUiThread(new InitInterstitialAd2Task(this, adId, openId, param, limit));
    }
    public void initInterstitialAd2_Over(final String adId) {
        // Registers only a listener keyed by adId, tagging events with type 31.
        runOnUiThread(new InitInterstitialAd2OverTask(this, adId));
    }
    public void initFullVideo(final String adId, final String openId, final int param, final int limit) {
        // Callbacks are tagged type 50 and include onAdComplete.
        runOnUiThread(new InitFullVideoTask(this, adId, openId, param, limit));
    }
    public void initRewardVideo(final String adId, final String openId, final int param, final int limit) {
        // Unlike the other init methods, reward video is wired inline rather than through a task
        // class, and it logs its arguments before posting.
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId
            + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All reward callbacks go to Unity as type 40. Only onAdFailed carries text, for
                // example {"type":40,"param":2,"msg":""} for onAdComplete(2).
                WdSDKProxy.$().initRewardVideo(mActivity, adId, openId, param, limit, new WRewardVideoListener() {
                    @Override
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClick:" 
                            + param);
                        sendCallBack(40, "onAdClick", param, "");
                    }
        
                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClose:" 
                            + param);
                        sendCallBack(40, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdComplete(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + param);
                        sendCallBack(40, "onAdComplete", param, "");
                    }
        
                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onAdFailed:" 
                            + param + ", msg:" + msg);
                        sendCallBack(40, "onAdFailed", param, msg);
                    }
        
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdReady:" 
                            + param);
                        sendCallBack(40, "onAdReady", param, "");
                    }
        
                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdShow:" 
                            + param);
                        sendCallBack(40, "onAdShow", param, "");
                    }
                });
            }
        });
    }
    public void initNativeBanner(final String adId, final String openId, final int param, final int limit) {
        // Native banner callbacks use type 60.
        runOnUiThread(new InitNativeBannerTask(this, adId, openId, param, limit));
    }
    public void initNativeInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Native interstitial callbacks use type 61.
        runOnUiThread(new InitNativeInterstitialAdTask(this, adId, openId, param, limit));
    }
    public void initNativeInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // No listener is passed here; native Ad2 events are routed by
        // initNativeInterstitialAd2_Over with type 62.
        runOnUiThread(new InitNativeInterstitialAd2Task(this, adId, openId, param, limit));
    }
    public void initNativeInterstitialAd2_Over(final String adId) {
        // Registers only a listener keyed by adId, tagging events with type 62.
        runOnUiThread(new InitNativeInterstitialAd2OverTask(this, adId));
    }
    public void initSpecAd(final String adId, final String openId, final int param, final int limit) {
        // SpecAd callbacks use type 70.
        runOnUiThread(new InitSpecAdTask(this, adId, openId, param, limit));
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd() {
        // The splash call passes mActivity and reports nothing back.
        runOnUiThread(new ShowSplashAdTask(this));
    }

    /**
     * 展示广告
     */
    public void showBanner(final int param) {
        // The show methods pass only param, plus adId for the Ad2 variants, to the proxy. They
        // attach no listener and return nothing.
        runOnUiThread(new ShowBannerTask(this, param));
    }
    public void showInterstitialAd(final int param) {
        runOnUiThread(new ShowInterstitialAdTask(this, param));
    }
    public void showInterstitialAd2(final String adId, final int param) {
        runOnUiThread(new ShowInterstitialAd2Task(this, adId, param));
    }
    public void showFullVideo(final int param) {
        runOnUiThread(new ShowFullVideoTask(this, param));
    }
    /**
     * param is captured without final, which relies on Java 8 effectively-final capture; assigning
     * to it inside this method would stop the anonymous class compiling.
     */
    public void showRewardVideo(int param) {
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showRewardVideo(param);
            }
        });
    }
    public void showNativeBanner(final int param) {
        runOnUiThread(new ShowNativeBannerTask(this, param));
    }
    public void showNativeInterstitialAd(final int param) {
        runOnUiThread(new ShowNativeInterstitialAdTask(this, param));
    }
    public void showNativeInterstitialAd2(final String adId, final int param) {
        runOnUiThread(new ShowNativeInterstitialAd2Task(this, adId, param));
    }
    public void showSpecAd(final int param) {
        runOnUiThread(new ShowSpecAdTask(this, param));
    }

    /**
     * 关闭广告
     * @param param 广告参数ID
     */
    public void closeBanner(final int param) {
        runOnUiThread(new CloseBannerTask(this, param));
    }
    public void closeNativeBanner(final int param) {
        runOnUiThread(new CloseNativeBannerTask(this, param));
    }
    public void closeSpecAd(final int param) {
        runOnUiThread(new CloseSpecAdTask(this, param));
    }

    /**
     * 查询广告是否关闭
     * @return True：广告VIEW已关闭 False：广告VIEW未关闭
     */
    public boolean isInterstitialAdHide(int param) {
        // These queries run synchronously on the caller's thread. The answer reflects proxy state
        // at call time, possibly before a show or close task still queued on the UI thread has
        // run.
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }
    public boolean isInterstitialAdHide2(String adId, int param) {
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);
    }
    public boolean isFullVideoHide(int param) {
        return WdSDKProxy.$().isFullVideoHide(param);
    }
    public boolean isRewardVideoHide(int param) {
        return WdSDKProxy.$().isRewardVideoHide(param);
    }
    public boolean isNativeInterstitialAdHide(int param) {
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }
    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);
    }
    public boolean isSpecAdHide(int param) {
        return WdSDKProxy.$().isSpecAdHide(param);
    }

    /**
     * 查询是否已经登录
     */
    public boolean isLogin() {
        return WdSDKProxy.$().isLogin();
    }

    /**
     * 统计事件
     * @param action 事件名称
     * @param info 事件信息
     */
    public void tdEvent(String action, String info) {
        LogUtils.e(TAG, "tdEvent");
        // Forwarded directly on the calling thread, with no callback.
        WdSDKProxy.$().tdEvent(action, info);
    }

    /**
     * 登录接口
     */
    public void login() {
        // The login result arrives as type 300 on Unity's onLogin method.
        runOnUiThread(new LoginTask(this));
    }

    /**
     * 注销接口
     */
    public void logout() {
        // The logout result arrives as type 3000 on Unity's onLogout method, using the same
        // code/msg JSON as login.
        runOnUiThread(new LogoutTask(this));
    }

    /**
     * 进入用户中心
     */
    public void jump(int type) {
        // Passes type and mActivity to the proxy, with no callback.
        runOnUiThread(new JumpTask(this, type));
    }

    /**
     * 提交用户信息
     */
    public void sendInfo(final String userinfo) {
        LogUtils.e(TAG, "sendInfo");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sendInfo and verified both report as type 400, so their JSON shape matches and
                // only the method name, onSendInfo or onVerified, tells them apart.
                WdSDKProxy.$().sendInfo(mActivity, userinfo, new WAccountListener.SendInfoListener() {
                    @Override
                    public void onSendInfo(int param, String msg) {
                        sendCallBack(400, "onSendInfo", param, msg);
                    }
                });
            }
        });
    }

    /**
     * 实名制认证
     */
    public void verified() {
        LogUtils.e(TAG, "verified");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().verified(mActivity, new WAccountListener.VerifiedListener() {
                    @Override
                    public void onVerified(int param, String msg) {
                        sendCallBack(400, "onVerified", param, msg);
                    }
                });
            }
        });
    }

    /**
     * 支付接口，结果通过initPay注册的WPayListener返回
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param amount 金额
     * @param param 支付参数
     */
    public void pay(final String productName, final String productDesc, 
            final int amount, final int param) {
        LogUtils.e(TAG, "pay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // amount and param go to the proxy unchanged, and no listener is passed at this
                // point.
                WdSDKProxy.$().pay(mActivity, productName, productDesc, amount, param);
            }
        });
    }

    /**
     * 退出游戏
     */
    public void onQuitGame() {
        LogUtils.e(TAG, "onQuitGame");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hands the activity to the proxy's quit handling, with no callback to Unity.
                WdSDKProxy.$().onQuitGame(mActivity);
            }
        });
    }

    /**
     * 显示提示
     */
    public void showToast(final String msg) {
        // The thread check only chooses the log text; in either case the toast is posted to the UI
        // thread below.
        if(Looper.myLooper() == Looper.getMainLooper() ) {//true为主线程，false为子线程
            LogUtils.e(TAG, "showToast---UI");
        } else {
            LogUtils.e(TAG, "showToast---非UI");
        }
        
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is taken from mActivity, so this needs onCreate to have
                // run.
                ToastUtils.showShort(mActivity.getApplicationContext(), msg);
            }
        });
    }

    /** 将SDK回调以JSON形式发送给Unity**/
    protected void sendCallBack(int type, String methodName, int code, String msg) {
        LogUtils.e(TAG, "sendCallBack");
        // The JSON is built by string concatenation, so msg must go through escapeJson; type and
        // code are ints and are written unquoted.
        String jsonStr;
        switch (type) {
            // Status callbacks put the int under "code"; for example (300, "onLogin", 0, "ok")
            // gives {"code":0,"msg":"ok"}.
            case 100:   /** sdk初始化**/
            case 300:   /** 登录回调**/
            case 400:   /** 提交用户信息及实名认证回调**/
            case 500:
            case 3000:  /** 注销回调**/
                // code 为状态码，msg 为提示信息
                jsonStr = "{\"code\":" + code + ",\"msg\":\"" + escapeJson(msg) + "\"}";
                break;
            // Payment puts the same int under "param" instead of "code", with no type field.
            case 200:   /** 支付回调**/
                jsonStr = "{\"param\":" + code + ",\"msg\":\"" + escapeJson(msg) + "\"}";
                break;
            // Ad callbacks include the type, so one Unity method can serve several ad kinds. For
            // example, (20, "onAdFailed", 5, "no \"fill\"") gives {"type":20,"param":5,"msg":"no
            // \"fill\""}.
            case 10:
            case 20:    /** banner广告**/
            case 30:    /** 插屏广告**/
            case 31:
            case 40:    /** 激励视频**/
            case 50:    /** 全屏视频**/
            case 60:    /** 原生banner**/
            case 61:    /** 原生插屏**/
            case 62:
            case 70:    /** 特殊定制广告**/
                // A null msg makes escapeJson return null, and concatenation writes the four
                // letters null between the quotes, so Unity receives "msg":"null".
                jsonStr = "{\"type\":" + type + ",\"param\":" + code + ",\"msg\":\"" + escapeJson(msg) + "\"}";
                break;
            // Any unlisted type number gets the same shape as ad callbacks, type included.
            default:
                jsonStr = "{\"type\":" + type + ",\"param\":" + code + ",\"msg\":\"" + escapeJson(msg) + "\"}";
                break;
        }

        try {
            LogUtils.e(TAG,  "methodName:" + methodName + ", jsonStr:" + jsonStr);
            // UnitySendMessage targets the GameObject named SDKManager and invokes the method
            // named methodName with the string as its argument.
            UnityPlayer.UnitySendMessage("SDKManager", methodName, jsonStr);
        } catch (Exception e) {
            // Exceptions are caught and logged, so a delivery failure does not propagate back into
            // the listener that called sendCallBack.
            LogUtils.e(TAG,  "methodName:" + methodName, e);
        }
    }

    /** 转义JSON字符串中的特殊字符，null 原样返回**/
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first. Otherwise the backslash added for a quote would be
        // doubled again: a"b should become a\"b, not a\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set before initActivity and the other calls below, so listeners and tasks reading
        // mActivity already see this activity.
        mActivity = this;

        // 之前的Activity未初始化过时，在此初始化
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG,  "未在前面的Activity中初始化过，进行广告SDK初始化");
            // This activity is passed as the one to initialize; the outcome comes back as type
            // 100.
            initActivity(this);
        }

        // APP更新
        checkAppUpdate();

        // Runs after init and after checkAppUpdate. checkAppUpdate registers the update receiver
        // but checks for updates only when both storage permissions are already held; it never
        // requests them.
        WdSDKProxy.$().onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each lifecycle override calls super first and then forwards the same event to the proxy
        // with this activity.
        WdSDKProxy.$().onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WdSDKProxy.$().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WdSDKProxy.$().onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The network check runs only when the window gains focus, not when it loses it.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WdSDKProxy.$().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WdSDKProxy.$().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The proxy is told before super.onDestroy. The update receiver registered by
        // checkAppUpdate in onCreate is removed here.
        WdSDKProxy.$().onDestroy(this);
        WdSDKProxy.$().unregisterAppUpdateReceiver();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WdSDKProxy.$().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WdSDKProxy.$().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results reach the proxy before the Unity activity's own handling.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
