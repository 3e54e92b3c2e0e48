/*
 * Routes the normalized plugin results by type code to the application's SDKKitPlatformCallBack
 * and keeps state across calls. Init is reported only once, a push record is sent on login only
 * after extra game info has arrived, and a successful pay triggers an order query whose result is
 * reported as the pay result. setCallBack must be called before any result arrives, since most
 * branches call the stored callback.
 */
package com.cyvoria.sdkkit.framework.mw.plugin;

import com.cyvoria.sdk.standard.beans.SDKKitResponse;
import com.cyvoria.sdkkit.framework.mw.entity.DataTypes;
import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;
import com.cyvoria.sdkkit.framework.mw.openapi.PlatformCollections;
import com.cyvoria.sdkkit.framework.mw.openapi.PlatformPay;
import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.cyvoria.sdkkit.framework.mw.params.UserInfoManager;
import com.cyvoria.sdkkit.framework.util.HLog;

public final class PluginHandler {
    /**
     * True between a successful pay result and the next type-16 result, which is then reported as
     * a pay callback instead of an order query.
     */
    private boolean payPending = false;
    private SDKKitPlatformCallBack callBack;
    /**
     * Once the first init result has been forwarded, later init results are only logged.
     */
    private boolean initCalled = false;
    /**
     * Set by a successful type-4 result and not reset here; it gates the push record sent after
     * login.
     */
    private boolean gameExtInfoReady = false;
    /**
     * Last pay order id, kept so the confirmation step can report the pay result with it.
     */
    private String orderId = "";

    public PluginHandler() {
    }

    protected final void dispatchCallBack(int retStatus, int retType,
                                          SDKKitResponse response) {
        // Results without a head carry a fixed message instead of the error text.
        String retMessage = response.getHead() == null ? "callback message is null" : response.getHead().getErrorMsg();
        StringBuilder logInfo = new StringBuilder();
        switch (retType) {
            case 0:
                logInfo.append("initCallBack:");
                if(initCalled) {
                    HLog.i("PluginHandler", "init callback :retMessage#" + retMessage + "retStatus#" + retStatus);
                    // Returning here also skips the summary log at the end.
                    return;
                }
                callBack.initCallBack(retStatus, retMessage);
                initCalled = true;
                break;
            case 1:
                String userId = "";
                String openId = "";
                String userName = "";
                String authToken = "";
                // Without a body the callback gets empty strings and the stored user info is left
                // unchanged.
                if (response.getBody() != null) {
                    userId = response.getBody().getLoginUserId();
                    openId = response.getBody().getOpenId();
                    userName = response.getBody().getLoginUserName();
                    authToken = response.getBody().getLoginAuthToken();
                    UserInfoManager.getInstance().setUserInfo(userId, userName, openId, authToken);
                }
                // The push record is sent only for a successful login after extra info has been
                // received, using the open id just stored.
                if (retStatus == SDKKitPlatformCallBack.STATUS_SUCCESS && gameExtInfoReady) {
                    ParamsContainer pushParams = new ParamsContainer();
                    pushParams.putString("openid", UserInfoManager.getInstance().getOpenId());
                    pushParams.putString("pushtoken", UserInfoManager.getInstance().getPushToken());
                    pushParams.putString("pushtype", "getui");
                    PlatformCollections.getInstance().onDatas(DataTypes.DATA_PUSH_RECORD, pushParams);
                }
                logInfo.append("loginCallBack:");
                logInfo.append(" loginUserId#" + userId);
                logInfo.append(",loginUserName#" + userName);
                logInfo.append(",loginAuthToken#" + authToken);
                logInfo.append(",loginOpenId#" + openId);
                callBack.loginCallBack(userId, userName, authToken, openId, retStatus, retMessage);
                break;
            case 3:
                logInfo.append("logoutCallBack:");
                callBack.logoutCallBack(retStatus, retMessage);
                break;
            case 4:
                if (retStatus == SDKKitPlatformCallBack.STATUS_SUCCESS) {
                    gameExtInfoReady = true;
                    String extInfo = response.getBody().getExtInfo();
                    UserInfoManager.getInstance().setExtInfo(extInfo);
                }
                break;
            case 6:
                // Stored even on failure so the failure pay callback carries the order id when one
                // exists.
                orderId = response.getBody() == null ? "" : response.getBody().getPayKitOrderId();
                if (retStatus == SDKKitPlatformCallBack.STATUS_SUCCESS) {
                    HLog.i("PluginHandler", "Pay return success , Begin confirm order information");
                    payPending = true;
                    ParamsContainer confirmParams = new ParamsContainer();
                    confirmParams.putString("appOrderId", orderId);
                    // The app is not told yet; the order query's type-16 result finishes the pay.
                    // For example, pay succeeds with order "A1", payPending becomes true, and a
                    // query result with head code "4" arrives as status 1, giving
                    // payCallBack("A1", 1, msg).
                    PlatformPay.getInstance().getOrderInfo(confirmParams);
                } else {
                    logInfo.append("payCallBack:");
                    callBack.payCallBack(orderId, retStatus, retMessage);
                }
                break;
            case 8:
                logInfo.append("exitGameCallBack:");
                if (retStatus == SDKKitPlatformCallBack.STATUS_SUCCESS) {
                    logInfo.append(" retStatus#" + retStatus);
                    logInfo.append(",retMessage#" + retMessage);
                    HLog.i("PluginHandler", logInfo.toString());
                }
                callBack.exitGameCallBack(retStatus, retMessage);
                break;
            case 16:
                // Only the first type-16 result after a successful pay is consumed here; the flag
                // is cleared so later queries go to the order-result callback.
                if (payPending) {
                    payPending = false;
                    HLog.i("PluginHandler", "Confirm order information return ");
                    logInfo.append("payCallBack:");
                    logInfo.append(" orderId#" + orderId);
                    callBack.payCallBack(orderId, retStatus, retMessage);
                } else {
                    // Order-query results need a head here, since its code is passed on as the
                    // order status.
                    String orderStatus = response.getHead().getCode();
                    logInfo.append("getOrderInfoCallBack:");
                    logInfo.append(" orderStatus#" + orderStatus);
                    callBack.getOrderResultCallBack(orderStatus, retStatus, retMessage);
                }
                break;
            case 53:
                logInfo.append("pushCallBack:");
                callBack.pushReceiveCallBack(retStatus, retMessage);
                break;
            // Unknown types reach no application callback and are only logged.
            default:
                logInfo.append("Unknown CallBack:" + retType);
                logInfo.append(",");
                HLog.i("PluginHandler", "No such callback method be found  " + retType);
        }
        logInfo.append(" retStatus#" + retStatus);
        logInfo.append(",retMessage#" + retMessage);
        HLog.i("PluginHandler", logInfo.toString());
    }

    /**
     * Must be set before plugins report results; ReflectManager.initPlugin sets it before calling
     * a plugin's init.
     */
    protected final void setCallBack(SDKKitPlatformCallBack sdkKitCallBack) {
        this.callBack = sdkKitCallBack;
    }
}
