package com.bridetra.platform.control;

import android.util.Log;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.core.Router;
import com.bridetra.platform.dispatch.EventType;
import com.bridetra.platform.dispatch.ViewType;

/**
 * Stand-in for the platform's account functions (its account screens and server are not rebuilt
 * here): it logs, under the tag "FunctionRouter", each function and event that reaches it.
 */
public class FunctionRouter implements Router {
    private static final String TAG = "FunctionRouter";

    @Override
    public void handleFunction(int functionCode, IDKSDKCallBack callback) {
        Log.i(TAG, "function " + functionCode);
    }

    @Override
    public void handleEvent(ViewType viewType, EventType eventType, Object data, int arg) {
        Log.i(TAG, "event " + viewType + " " + eventType + " " + arg);
    }
}
