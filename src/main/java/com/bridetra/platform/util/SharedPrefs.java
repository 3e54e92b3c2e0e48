package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's stored values (preferences file "dk_prefs").
 */
public final class SharedPrefs {
    public static final String FILE = "dk_prefs";
    private final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on each call. Android shares the preferences object behind it per file
     * name.
     */
    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
