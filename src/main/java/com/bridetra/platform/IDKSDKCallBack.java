package com.bridetra.platform;

/**
 * A game's callback for the platform's account functions: the result as JSON text.
 */
public interface IDKSDKCallBack {
    /**
     * The whole result arrives as one JSON string.
     */
    void onResponse(String result);
}
