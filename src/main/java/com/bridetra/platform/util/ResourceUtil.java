package com.bridetra.platform.util;

import android.content.Context;

/**
 * Looks up the app's own resources by name, so the library needs no R class of its own.
 */
public final class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /**
     * Returns 0 when the app has no resource of that name and type, so callers must check for 0.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
