package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt here): every message the game
 * sends to the engine is logged under the tag "UnityPlayer", so a run shows what the engine got.
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String object, String method, String message) {
        // This only logs; Unity's UnitySendMessage calls the named method on the named GameObject.
        Log.i(TAG, object + "." + method + " " + message);
    }
}
