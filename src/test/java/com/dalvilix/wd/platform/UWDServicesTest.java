/*
 * Calls UWD's pay, account, statistics, quit and toast methods on a freshly started game. Answers
 * that reach Unity are checked through assertUnity, and calls that only reach the SDK are checked
 * through its WdSDK log lines. Because start() resets the proxy, each test begins logged out and
 * with pay failing.
 */
package com.dalvilix.wd.platform;

import static com.dalvilix.wd.platform.UwdHost.assertUnity;
import static com.dalvilix.wd.platform.UwdHost.sdkLog;
import static com.dalvilix.wd.platform.UwdHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvilix.wd.WdSDKProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay, the account calls, statistics, quit and toast, as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class UWDServicesTest {

    private UWD uwd;

    @Before
    public void startGame() throws Exception {
        uwd = UwdHost.startedGame();
    }

    @Test
    public void payOutcomeReachesUnityAsType200() {
        uwd.initPay();
        // paySucceeds starts false, so this first pay answers payFailed with param 7 and "unpaid:
        // gems". The amount 600 appears only in the SDK log.
        uwd.pay("gems", "100 gems", 600, 7);
        // Flips the outcome on the shared proxy instance, so the second, identical pay answers
        // paySuccess with "gems".
        WdSDKProxy.$().answerPaySuccess(true);
        uwd.pay("gems", "100 gems", 600, 7);
        assertUnity(unity("payFailed", "{\"param\":7,\"msg\":\"unpaid: gems\"}"),
                unity("paySuccess", "{\"param\":7,\"msg\":\"gems\"}"));
    }

    @Test
    public void loginAndLogoutReachUnityAndIsLoginFollows() {
        // A reset proxy starts with loggedIn false, so isLogin is false before any login.
        assertFalse(uwd.isLogin());
        uwd.login();
        assertTrue(uwd.isLogin());
        uwd.logout();
        assertFalse(uwd.isLogin());
        assertUnity(unity("onLogin", "{\"code\":0,\"msg\":\"login ok\"}"),
                unity("onLogout", "{\"code\":0,\"msg\":\"logout ok\"}"));
    }

    @Test
    public void sendInfoAndVerifiedReachUnityAsType400() {
        uwd.sendInfo("{\"role\":\"hero\"}");
        uwd.verified();
        // sendInfo echoes the user info text back as msg, so the JSON given here arrives escaped
        // inside the msg string.
        assertUnity(unity("onSendInfo", "{\"code\":0,\"msg\":\"{\\\"role\\\":\\\"hero\\\"}\"}"),
                unity("onVerified", "{\"code\":0,\"msg\":\"verified\"}"));
    }

    @Test
    public void jumpAndStatisticsEventAreHandedToTheSdk() {
        uwd.jump(2);
        uwd.tdEvent("level_up", "3");
        assertTrue(sdkLog().contains("jump type:2"));
        assertTrue(sdkLog().contains("tdEvent action:level_up, info:3"));
        assertUnity();
    }

    @Test
    public void quitFinishesTheActivity() {
        uwd.onQuitGame();
        // The proxy's onQuitGame calls finish() on the activity it is given, which sets
        // isFinishing.
        assertTrue(uwd.isFinishing());
    }

    @Test
    public void toastAskedFromUnitysThreadShowsOnTheUiThread() throws Exception {
        Thread unity = new Thread(new Runnable() {
            @Override
            public void run() {
                uwd.showToast("saved");
            }
        });
        unity.start();
        unity.join();
        // The toast is asserted only after the main looper is idled, so the test passes only if
        // showToast posts its work to the UI thread rather than showing the toast on the calling
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
