/*
 * Checks how UWD.sendCallBack builds one JSON message for the SDKManager object from a type, a
 * method name, an int and a text. The type decides which of three JSON shapes is used. The tests
 * also check that the text is escaped, and that an exception from UnitySendMessage is logged under
 * the UWD tag rather than thrown.
 */
package com.dalvilix.wd.platform;

import static com.dalvilix.wd.platform.UwdHost.assertUnity;
import static com.dalvilix.wd.platform.UwdHost.unity;
import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendCallBackTest {

    /** A Unity whose every send fails. */
    @Implements(UnityPlayer.class)
    public static class FailingUnityPlayer {
        @Implementation
        protected static void UnitySendMessage(String gameObject, String methodName, String message) {
            throw new IllegalStateException("Unity is gone");
        }
    }

    private UWD uwd;

    @Before
    public void startGame() throws Exception {
        // startedGame clears the log, so the onInit message sent during start does not appear in
        // these assertions.
        uwd = UwdHost.startedGame();
    }

    @Test
    public void typeChoosesTheJsonShape() {
        uwd.sendCallBack(300, "onLogin", 1, "ok");
        uwd.sendCallBack(200, "paySuccess", 5, "done");
        uwd.sendCallBack(61, "onAdShow", 2, "");
        uwd.sendCallBack(999, "onOther", 3, "x");
        // Worked cases: types 300 and 100 give code/msg, type 200 gives param/msg, and 61 and 999
        // fall through to type/param/msg.
        assertUnity(unity("onLogin", "{\"code\":1,\"msg\":\"ok\"}"),
                unity("paySuccess", "{\"param\":5,\"msg\":\"done\"}"),
                unity("onAdShow", "{\"type\":61,\"param\":2,\"msg\":\"\"}"),
                unity("onOther", "{\"type\":999,\"param\":3,\"msg\":\"x\"}"));
    }

    @Test
    public void msgIsEscapedAndNullIsWrittenAsNull() {
        // The Java text is a, quote, b, backslash, newline, c, carriage return; the expected JSON
        // escapes all four special characters.
        uwd.sendCallBack(100, "onInit", 0, "a\"b\\\nc\r");
        // A null message becomes the quoted text "null", not a JSON null.
        uwd.sendCallBack(100, "onInit", 0, null);
        assertUnity(unity("onInit", "{\"code\":0,\"msg\":\"a\\\"b\\\\\\nc\\r\"}"),
                unity("onInit", "{\"code\":0,\"msg\":\"null\"}"));
    }

    @Test
    @Config(shadows = FailingUnityPlayer.class)
    public void failedSendIsLoggedNotThrown() {
        uwd.sendCallBack(100, "onInit", 0, "ok");
        List<ShadowLog.LogItem> uwdLog = ShadowLog.getLogsForTag("UWD");
        // The last UWD line carries both the method name and the thrown exception, which shows the
        // failure was caught and logged.
        ShadowLog.LogItem last = uwdLog.get(uwdLog.size() - 1);
        assertEquals("methodName:onInit", last.msg);
        assertEquals("Unity is gone", last.throwable.getMessage());
    }
}
