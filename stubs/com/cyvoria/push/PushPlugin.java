package com.cyvoria.push;

import android.app.Activity;
import android.util.Log;

import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdk.standard.beans.ResponseHead;
import com.cyvoria.sdk.standard.beans.SDKKitResponse;

/**
 * Stand-in for a push service's plugin (the push service is not to be had here): it starts work
 * and takes tags, logging both under the tag "PushPlugin"; a message reaches the game's callback
 * with code 53 only when a test's or the example's own call delivers one.
 */
public class PushPlugin {
    private static final String TAG = "PushPlugin";
    private static final int PUSH_RECEIVED = 53;
    private static PushPlugin instance;
    private ISDKKitCallBack callBack;

    public static synchronized PushPlugin getInstance() {
        if (instance == null) {
            instance = new PushPlugin();
        }
        return instance;
    }

    public void startWork(Activity activity, ISDKKitCallBack callBack) {
        this.callBack = callBack;
        Log.i(TAG, "started for " + activity.getPackageName());
    }

    public void setTags(String tags) {
        Log.i(TAG, "tags " + tags);
    }

    /** For a test or the example: a push message arrives. */
    public void deliver(String message) {
        ResponseHead head = new ResponseHead();
        head.setStatus(1);
        head.setErrorMsg(message);
        SDKKitResponse response = new SDKKitResponse();
        response.setHead(head);
        callBack.onResponse(response, PUSH_RECEIVED);
    }
}
