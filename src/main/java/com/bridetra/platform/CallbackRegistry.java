package com.bridetra.platform;

import android.util.SparseArray;

/**
 * Game callbacks by id, so an activity started with the id in its intent can find its callback.
 */
public final class CallbackRegistry {
    private static final SparseArray<IDKSDKCallBack> callbacks = new SparseArray<IDKSDKCallBack>();
    private static int nextId = 1;

    /**
     * Ids start at 1 and rise by one per call; no entry is ever removed from the map.
     */
    public static synchronized int register(IDKSDKCallBack callback) {
        int id = nextId++;
        callbacks.put(id, callback);
        return id;
    }

    /**
     * Null when nothing was registered under the id.
     */
    public static synchronized IDKSDKCallBack get(int id) {
        return callbacks.get(id);
    }
}
