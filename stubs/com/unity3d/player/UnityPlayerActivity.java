package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity: a plain Activity, so that UWD runs without the engine.
 */
public class UnityPlayerActivity extends Activity {
}
