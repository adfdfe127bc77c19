package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: logs what Unity would receive, one line a message, under the tag
 * "Unity".
 */
public class UnityPlayer {

    /**
     * Only logs here, whereas Unity calls the named method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
    }
}
