package com.bridetra.platform.core;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.dispatch.EventType;
import com.bridetra.platform.dispatch.ViewType;

/**
 * Where the dispatcher hands account functions and screen events.
 */
public interface Router {
    /**
     * functionCode picks the account function, and its result goes to callback.
     */
    void handleFunction(int functionCode, IDKSDKCallBack callback);

    /**
     * The meaning of data and arg depends on the view and event types.
     */
    void handleEvent(ViewType viewType, EventType eventType, Object data, int arg);
}
