package com.cyvoria.sdk.standard;

import com.cyvoria.sdk.standard.beans.SDKKitResponse;

/**
 * How a channel plugin answers the framework: the response and the request code it answers.
 */
public interface ISDKKitCallBack {
    /**
     * code is the request code being answered, so one callback can serve several requests.
     */
    public void onResponse(SDKKitResponse response, int code);

    public void onError(SDKKitResponse response, int code);
}
