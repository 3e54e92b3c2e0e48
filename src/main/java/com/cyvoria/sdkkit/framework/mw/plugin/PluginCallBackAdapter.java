/*
 * Single callback handed to every plugin: it logs each result, reduces it to status 1 (success) or
 * -1, and passes that with the callback type code to the shared PluginHandler held by
 * ReflectManager.
 */
package com.cyvoria.sdkkit.framework.mw.plugin;

import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdk.standard.beans.SDKKitResponse;
import com.cyvoria.sdkkit.framework.util.HLog;

final class PluginCallBackAdapter implements ISDKKitCallBack {
    PluginCallBackAdapter() {
    }

    @Override
    public final void onError(SDKKitResponse response, int code) {
        HLog.i("PluginsCore", "onError#" + code
                + ",arg0:"
                + (response.getHead() == null ? "null" : String.valueOf(response.getHead().getStatus()))
                + ","
                + (response.getHead() == null ? "null" : response.getHead().getErrorMsg()));
        // Errors are always reported as status -1, whatever the response holds.
        ReflectManager.handler.dispatchCallBack(-1, code, response);
    }

    @Override
    public final void onResponse(SDKKitResponse response, int code) {
        String status = response.getHead() == null ? "null" : String.valueOf(response.getHead().getStatus());
        String msg = response.getHead() == null ? "null" : response.getHead().getErrorMsg();
        HLog.i("PluginsCore", "onResponse#" + code + ",arg0:" + status + "," + msg);
        int statusCode = 1;
        switch (code) {
            // Type 16 is judged by the head code, not the head status: "0" or "4" gives 1 and any
            // other code gives -1; this branch reads getHead() without a null check.
            case 16:
                String orderStatus = response.getHead().getCode();
                if (!"0".equals(orderStatus) && !"4".equals(orderStatus)) {
                    statusCode = -1;
                }
                break;
            default:
                // Other types use the head status; a response without a head counts as -1.
                if (response.getHead() == null || response.getHead().getStatus() != 1) {
                    statusCode = -1;
                }
        }
        ReflectManager.handler.dispatchCallBack(statusCode, code, response);
    }
}
