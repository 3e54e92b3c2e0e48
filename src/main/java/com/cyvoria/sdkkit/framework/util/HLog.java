package com.cyvoria.sdkkit.framework.util;

import android.util.Log;

/**
 * Framework log; silent unless DEBUG is set (the matrix section's debugMode "0" sets it).
 */
public final class HLog {
    public static boolean DEBUG = false;

    /**
     * Info level. Callers build their message text even when DEBUG is off.
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
}
