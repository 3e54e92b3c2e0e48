package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the Android support library's ContextCompat (not served here): the permission
 * check answers from the context's own check.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // This needs API 23, unlike the support library's ContextCompat, which also serves lower
        // levels.
        return context.checkSelfPermission(permission);
    }
}
