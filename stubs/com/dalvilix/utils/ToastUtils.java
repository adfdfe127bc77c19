/*
 * Shows the toast on the calling thread.
 */
package com.dalvilix.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the SDK's toast helper: shows a short Android toast.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
