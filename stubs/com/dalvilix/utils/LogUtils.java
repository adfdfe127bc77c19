/*
 * Forwards each call to Log.e.
 */
package com.dalvilix.utils;

import android.util.Log;

/**
 * Stand-in for the SDK's log helper: writes to Android's log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
