/*
 * Writes error-level lines tagged D9SDK while the public flag LOG_ENABLE, true by default, is set.
 */
package com.cyvoria.sdk.util;

import android.util.Log;

/**
 * Log of the statistics client.
 */
public final class LogUtil {
    public static boolean LOG_ENABLE = true;

    public static void e(String msg) {
        if (LOG_ENABLE) {
            Log.e("D9SDK", msg);
        }
    }
}
