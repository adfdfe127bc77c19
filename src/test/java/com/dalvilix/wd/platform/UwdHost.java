/*
 * Shared helpers for the tests and for HostExample. start() clears the proxy singleton and
 * launches UWD with the package's launch intent. The log helpers read the Unity and WdSDK tags
 * that ShadowLog collected, and unity() and ad() build the exact lines those assertions compare
 * against. Tests call start() or startedGame() first, then act, then assert on the logs.
 */
package com.dalvilix.wd.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalvilix.wd.WdSDKProxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays Unity's host for the tests and the host example: starts UWD as Android starts the
 * launcher activity, lets game time pass, and reads what Unity received from the log lines of
 * the Unity stand-in.
 */
final class UwdHost {

    private UwdHost() {
    }

    /** Starts UWD in a new game process, where no activity has initialised the SDK yet. */
    static ActivityController<UWD> start() throws ReflectiveOperationException {
        Field instance = WdSDKProxy.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the private static instance to null makes the next $() build a new proxy with
        // init, login, pay and ad state all cleared. Without this, state from an earlier start
        // would carry over.
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null launch intent means the manifest declares no launcher activity; the exception
        // message then shows "null".
        if (launch == null || !UWD.class.getName().equals(launch.getComponent().getClassName())) {
            throw new IllegalStateException("UWD is not the launcher activity: " + launch);
        }
        // setup() runs create, start, postCreate, resume and visible; window focus is delivered
        // after that.
        return Robolectric.buildActivity(UWD.class, launch).setup().windowFocusChanged(true);
    }

    /** Starts UWD as start() does, then forgets the start's log lines. */
    static UWD startedGame() throws ReflectiveOperationException {
        UWD uwd = start().get();
        // Clearing drops the start's lines, such as onInit and initActivity, so a test's
        // assertions see only its own calls.
        ShadowLog.clear();
        return uwd;
    }

    /** Lets game time pass: runs what the main looper has due by then. */
    static void waitMillis(long millis) {
        // Advances the looper clock and runs every task due by then. For example, waitMillis(3000)
        // runs a close posted with AD_MILLIS delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The lines that one log tag received, in order. */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The SDK stand-in's log lines. */
    static List<String> sdkLog() {
        return log("WdSDK");
    }

    /** Fails unless Unity received just these messages, in this order. */
    static void assertUnity(String... expected) {
        // The comparison is exact: a missing, extra or reordered message fails, and no arguments
        // means Unity received nothing.
        assertEquals(Arrays.asList(expected), log("Unity"));
    }

    /** The Unity stand-in's line for one message to the SDKManager object. */
    static String unity(String methodName, String json) {
        // For example, unity("onInit", "{...}") gives "UnitySendMessage(SDKManager, onInit,
        // {...})".
        return "UnitySendMessage(SDKManager, " + methodName + ", " + json + ")";
    }

    /** The line for one ad event, which carries no message. */
    static String ad(int type, String methodName, int param) {
        // For example, ad(40, "onAdShow", 4) gives the JSON {"type":40,"param":4,"msg":""}.
        return unity(methodName, "{\"type\":" + type + ",\"param\":" + param + ",\"msg\":\"\"}");
    }
}
