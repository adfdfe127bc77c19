/*
 * Calls UWD's public init, show, close and is*Hide methods for every ad kind and compares Unity's
 * log with ad(type, method, param) lines. Kinds that close by themselves depend on the close that
 * WdSDKProxy posts AD_MILLIS after show, so showUntilItCloses advances the main looper between its
 * two hide checks. The two kinds keyed by adId need both the init call and the _Over call, because
 * in WdSDKProxy only the _Over call attaches a listener.
 */
package com.dalvilix.wd.platform;

import static com.dalvilix.wd.platform.UwdHost.ad;
import static com.dalvilix.wd.platform.UwdHost.assertUnity;
import static com.dalvilix.wd.platform.UwdHost.sdkLog;
import static com.dalvilix.wd.platform.UwdHost.waitMillis;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilix.wd.WdSDKProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Each ad kind as Unity drives it: init answers onAdReady, show answers onAdShow, and the close,
 * by itself or by a close call, answers onAdClose, all under that kind's type; is*Hide answers
 * False while the ad shows and True once it has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class UWDAdTest {

    /**
     * A new activity and a fresh proxy are built before each test, so ads do not carry over
     * between tests.
     */
    private UWD uwd;

    @Before
    public void startGame() throws Exception {
        uwd = UwdHost.startedGame();
    }

    /** Shows an ad that closes by itself: hidden answers False while it shows, True after. */
    private static void showUntilItCloses(Runnable show, BooleanSupplier hidden) {
        show.run();
        // show marks the ad as showing before it returns, so the first check holds with no looper
        // time passed.
        assertFalse(hidden.getAsBoolean());
        // idleFor runs tasks due at or before the new time, so waiting exactly AD_MILLIS is enough
        // for the posted close to run.
        waitMillis(WdSDKProxy.AD_MILLIS);
        assertTrue(hidden.getAsBoolean());
    }

    @Test
    public void rewardVideoCompletesAndClosesAsType40() {
        // The arguments are the adId, the openId, param 4 and limit 1. Param 4 keys the ad and is
        // the param value in every message below.
        uwd.initRewardVideo("reward", "player", 4, 1);
        showUntilItCloses(() -> uwd.showRewardVideo(4), () -> uwd.isRewardVideoHide(4));
        // Reward and full videos send onAdComplete just before onAdClose, because the posted close
        // calls onAdComplete first for those two listener types.
        assertUnity(ad(40, "onAdReady", 4), ad(40, "onAdShow", 4), ad(40, "onAdComplete", 4), ad(40, "onAdClose", 4));
    }

    @Test
    public void bannerShowsAndClosesAsType20() {
        uwd.initBanner("banner", "player", 1, 1);
        // Banners never close by themselves, so closeBanner is what produces onAdClose, and the
        // test has no hide check for them.
        uwd.showBanner(1);
        uwd.closeBanner(1);
        assertUnity(ad(20, "onAdReady", 1), ad(20, "onAdShow", 1), ad(20, "onAdClose", 1));
    }

    @Test
    public void interstitialShowsAndClosesAsType30() {
        uwd.initInterstitialAd("inter", "player", 2, 1);
        showUntilItCloses(() -> uwd.showInterstitialAd(2), () -> uwd.isInterstitialAdHide(2));
        assertUnity(ad(30, "onAdReady", 2), ad(30, "onAdShow", 2), ad(30, "onAdClose", 2));
    }

    @Test
    public void secondInterstitialAnswersItsListenerByAdIdAsType31() {
        uwd.initInterstitialAd2("inter2", "player", 3, 1);
        // The init call stores param 3 under the adId with no listener, so it sends nothing.
        // onAdReady with param 3 comes from this _Over call, which reuses that stored param.
        uwd.initInterstitialAd2_Over("inter2");
        // The show and hide calls look the ad up by adId "inter2"; the 3 passed here is only
        // echoed back in the messages.
        showUntilItCloses(() -> uwd.showInterstitialAd2("inter2", 3), () -> uwd.isInterstitialAdHide2("inter2", 3));
        assertUnity(ad(31, "onAdReady", 3), ad(31, "onAdShow", 3), ad(31, "onAdClose", 3));
    }

    @Test
    public void fullVideoCompletesAndClosesAsType50() {
        uwd.initFullVideo("full", "player", 5, 1);
        showUntilItCloses(() -> uwd.showFullVideo(5), () -> uwd.isFullVideoHide(5));
        assertUnity(ad(50, "onAdReady", 5), ad(50, "onAdShow", 5), ad(50, "onAdComplete", 5), ad(50, "onAdClose", 5));
    }

    @Test
    public void nativeBannerShowsAndClosesAsType60() {
        uwd.initNativeBanner("nbanner", "player", 6, 1);
        uwd.showNativeBanner(6);
        uwd.closeNativeBanner(6);
        assertUnity(ad(60, "onAdReady", 6), ad(60, "onAdShow", 6), ad(60, "onAdClose", 6));
    }

    @Test
    public void nativeInterstitialShowsAndClosesAsType61() {
        uwd.initNativeInterstitialAd("ninter", "player", 7, 1);
        showUntilItCloses(() -> uwd.showNativeInterstitialAd(7), () -> uwd.isNativeInterstitialAdHide(7));
        assertUnity(ad(61, "onAdReady", 7), ad(61, "onAdShow", 7), ad(61, "onAdClose", 7));
    }

    @Test
    public void secondNativeInterstitialAnswersItsListenerByAdIdAsType62() {
        uwd.initNativeInterstitialAd2("ninter2", "player", 8, 1);
        uwd.initNativeInterstitialAd2_Over("ninter2");
        showUntilItCloses(() -> uwd.showNativeInterstitialAd2("ninter2", 8), () -> uwd.isNativeInterstitialAdHide2("ninter2", 8));
        assertUnity(ad(62, "onAdReady", 8), ad(62, "onAdShow", 8), ad(62, "onAdClose", 8));
    }

    @Test
    public void specAdClosesOnCallAsType70() {
        uwd.initSpecAd("spec", "player", 9, 1);
        uwd.showSpecAd(9);
        assertFalse(uwd.isSpecAdHide(9));
        // The spec ad would also close itself after AD_MILLIS, but closing it first means
        // onAdClose comes from closeSpecAd. A posted close that ran later would find showing false
        // and return without sending anything.
        uwd.closeSpecAd(9);
        assertTrue(uwd.isSpecAdHide(9));
        assertUnity(ad(70, "onAdReady", 9), ad(70, "onAdShow", 9), ad(70, "onAdClose", 9));
    }

    @Test
    public void splashAdIsHandedToTheSdk() {
        uwd.showSplashAd();
        assertTrue(sdkLog().contains("showSplashAd"));
        // With no arguments, assertUnity passes only if Unity received no message at all.
        assertUnity();
    }
}
