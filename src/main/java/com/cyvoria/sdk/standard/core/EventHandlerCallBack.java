package com.cyvoria.sdk.standard.core;

import android.os.Handler;

/**
 * Carries a statistics-SDK reply to a handler as a Message: what is the reply's kind (1 order
 * created, 2 order status, 3 token, 4 user check), arg1 its state (0 success), obj its JSON text.
 */
public class EventHandlerCallBack {
    private final Handler handler;

    public EventHandlerCallBack(Handler handler) {
        this.handler = handler;
    }

    public void onCallBack(int what, int state, String json) {
        // arg2 is always 0. The message runs on the handler's own looper thread, whichever thread
        // calls this.
        handler.obtainMessage(what, state, 0, json).sendToTarget();
    }
}
