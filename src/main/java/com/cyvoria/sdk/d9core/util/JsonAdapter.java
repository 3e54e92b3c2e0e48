package com.cyvoria.sdk.d9core.util;

import com.google.gson.Gson;

/**
 * JSON mapping of the statistics requests and replies (Gson).
 */
public final class JsonAdapter {
    /**
     * A Gson instance is thread-safe, so one is shared by all calls.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The caller casts the result to type.
     */
    public static Object fromJson(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }
}
