package com.sdkkit.gameplatform.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cyvoria.sdk.standard.core.EventHandlerCallBack;
import com.sdkkit.gameplatform.statistic.util.InitListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game platform's client and its server (not to be had here). Each request is
 * answered at once through the EventHandlerCallBack, in the kind and JSON shape the platform
 * uses: 1 order created, 2 order status, 3 token, 4 user check. Orders it created answer unpaid
 * ("1") unless a test's or the example's own call sets another status. It keeps the records the
 * data plugin hands it. Everything it does is logged under the tag "SDKKitStatisticSDK".
 */
public class SDKKitStatisticSDK {
    private static final String TAG = "SDKKitStatisticSDK";
    public static final String ORDER_PAID = "0";
    public static final String ORDER_UNPAID = "1";

    private static SDKKitStatisticSDK instance;
    private Context context;
    private final Map<String, String> orders = new HashMap<String, String>();
    private final List<Bundle> records = new ArrayList<Bundle>();
    private String orderStatus = ORDER_UNPAID;
    private long backTime;
    private long frontTime;

    public static synchronized SDKKitStatisticSDK getInstance() {
        if (instance == null) {
            instance = new SDKKitStatisticSDK();
        }
        return instance;
    }

    public void init(Context context, Map<String, Object> params, InitListener listener) {
        this.context = context.getApplicationContext();
        Log.i(TAG, "init " + params);
        listener.onSuccess();
    }

    public void doTmpUserSession() {
        Log.i(TAG, "temporary user session");
    }

    /** Checks the signed-in account: result "0" when it carries an access token. */
    public void doVerifyUserInfo(String userJson, EventHandlerCallBack callBack) throws JSONException {
        String token = new JSONObject(userJson).optString("AccessToken");
        JSONObject info = new JSONObject().put("result", token.isEmpty() ? "1" : "0");
        answer(callBack, 4, 0, new JSONObject().put("info", info));
    }

    /** Gives the platform's token and open id for the user. */
    public void doOAuthToken(String userId, String userJson, EventHandlerCallBack callBack) throws JSONException {
        JSONObject data = new JSONObject()
                .put("token", UUID.randomUUID().toString())
                .put("openid", "open_" + userId);
        answer(callBack, 3, 0, new JSONObject().put("data", data));
    }

    public void doPostRechargeOrder(String appOrderId, int amount, String serviceId, String productId,
                                    String productNum, String extInfo, String notifyUri,
                                    EventHandlerCallBack callBack) throws JSONException {
        String orderNumber = "SK" + System.currentTimeMillis() + orders.size();
        orders.put(orderNumber, appOrderId);
        Log.i(TAG, "order " + orderNumber + " for " + appOrderId + ",amount#" + amount + ",product#" + productId);
        answer(callBack, 1, 0, new JSONObject().put("data", new JSONObject().put("order_number", orderNumber)));
    }

    public void doRechargeOrderStatus(String orderNumber, EventHandlerCallBack callBack) throws JSONException {
        if (!orders.containsKey(orderNumber)) {
            JSONObject info = new JSONObject().put("errorinfo", "no such order: " + orderNumber);
            answer(callBack, 2, 1, new JSONObject().put("info", info));
            return;
        }
        JSONObject data = new JSONObject().put("status", orderStatus)
                .put("desc", ORDER_PAID.equals(orderStatus) ? "paid" : "unpaid");
        answer(callBack, 2, 0, new JSONObject().put("data", data));
    }

    private static void answer(EventHandlerCallBack callBack, int what, int state, JSONObject reply) {
        Log.i(TAG, "answer " + what + " state#" + state + " " + reply);
        callBack.onCallBack(what, state, reply.toString());
    }

    public boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public void saveBackTime() {
        backTime = System.currentTimeMillis();
        Log.i(TAG, "back time " + backTime);
    }

    public void saveFrontTime() {
        frontTime = System.currentTimeMillis();
        Log.i(TAG, "front time " + frontTime);
    }

    /** Keeps a record the data plugin hands over, under its kind. */
    public void doRecord(String kind, Bundle data) {
        Bundle record = new Bundle(data);
        record.putString("kind", kind);
        records.add(record);
        Log.i(TAG, "record " + kind + " " + data);
    }

    /** For a test or the example: the records kept so far. */
    public List<Bundle> getRecords() {
        return records;
    }

    /** For a test or the example: the status every order of this platform answers from now on. */
    public void setOrderStatus(String status) {
        orderStatus = status;
    }
}
