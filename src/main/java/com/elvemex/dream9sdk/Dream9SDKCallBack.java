/*
 * Passes SDKKit platform results to the Unity game and shows each result message as a toast. Five
 * of the seven callbacks (init, login, logout, pay, exit) build a JSON object and send it to the
 * "GameCamera" object's OnRecvAndroidCall method. Its "callFunc" names the event and "isSuccess"
 * is true only when status equals STATUS_SUCCESS. initCallBack and loginCallBack also update
 * static flags on MainActivity, which MainActivity reads when it initializes the SDK. A successful
 * exit result ends the process after Unity has been sent the result.
 */
package com.elvemex.dream9sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Dream9SDKCallBack implements SDKKitPlatformCallBack {
    private final static String TAG = "==>>Dream9SDKCallBack: ";
    /**
     * Used only as the context for toasts; MainActivity passes itself.
     */
    private Context mCtx;

    public Dream9SDKCallBack(Context context) {
        this.mCtx = context;
    }

    /**
     * Every message goes to the same receiver, so the receiver tells events apart by the
     * "callFunc" field.
     */
    public static void SendMessage2Unity(String msg) {
        UnityPlayer.UnitySendMessage("GameCamera", "OnRecvAndroidCall", msg);
    }

    @Override
    public void exitGameCallBack(int status, String message) {
        // The toast is shown before the status check, so failure messages are displayed too.
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
        boolean isExit = false;
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            Log.d(TAG, "exitGameCallBack 退出提示框点击了确定，做资源回收，退出应用");
            isExit = true;
        }

        // Unity is sent the result before the process is ended below; in the reverse order the
        // message would never be sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "ExitGameCallBack");
            obj.put("isSuccess", isExit);
            obj.put("retInfo", message);
            this.SendMessage2Unity(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }

        // Only on success: System.exit(0) ends the process; if it throws, exit code 1 is tried
        // instead, and killProcess runs only if neither call ended the process.
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            try {
                System.exit(0);
            } catch (Exception ex) {
                Log.e(TAG, "exit error, ex:" + ex.toString());
                System.exit(1);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Only shows a toast and logs; nothing is sent to Unity for order queries.
     */
    @Override
    public void getOrderResultCallBack(String orderId, int status, String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
        Log.i(TAG, "getOrderResultCallBack-->retStatus#" + status + ",retMessage#" + message);
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            Log.d(TAG, "getOrderResultCallBack retStatus == SDKKitPlatformCallBack.STATUS_SUCCESS");
        }
    }

    @Override
    public void initCallBack(int status, String message) {
        boolean isSuccess = false;
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            Log.d(TAG, "initCallBack 成功，");
            isSuccess = true;
        }
        // A failed init writes false, so a later MainActivity.InitSDK call runs initialization
        // again instead of replying to Unity at once.
        MainActivity.isInit = isSuccess;
        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "InitCallBack");
            obj.put("isSuccess", isSuccess);
            obj.put("retInfo", message);
            this.SendMessage2Unity(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void loginCallBack(String userId, String userName, String token, String openId, int status, String message) {
        boolean isLogin = false;
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            isLogin = true;
            Log.d(TAG, "loginCallBack 登录成功");
            // Set only on success; a failed login leaves the flag at its earlier value.
            MainActivity.isLogined = true;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "LoginCallBack");
            obj.put("isSuccess", isLogin);
            obj.put("loginUserId", userId);
            obj.put("loginUserName", userName);
            obj.put("loginAuthToken", token);
            obj.put("loginOpenId", openId);
            obj.put("retInfo", message);
            // Both values come from static fields that MainActivity.IsUCSDK fills from manifest
            // meta-data; Login calls it before starting the SDK login, so they are current when
            // this callback runs.
            obj.put("isUCSDK",MainActivity.isUCChannel);
            obj.put("channelId",MainActivity.channelId);
            this.SendMessage2Unity(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void logoutCallBack(int status, String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
        boolean isLogout = false;
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            Log.d(TAG, "logoutCallBack 注销成功， 调用sdk的登录");
            isLogout = true;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "LogoutCallBack");
            obj.put("isSuccess", isLogout);
            obj.put("retInfo", message);
            this.SendMessage2Unity(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void payCallBack(String orderId, int status, String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
        boolean isSuccess = false;
        if (status == SDKKitPlatformCallBack.STATUS_SUCCESS) {
            isSuccess = true;
        } else {
            Log.d(TAG, "payCallBack 支付失败");
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("callFunc", "PayCallBack");
            obj.put("isSuccess", isSuccess);
            // The order id supplied by the SDK is passed through under the key "payKitOrderId".
            obj.put("payKitOrderId", orderId);
            obj.put("retInfo", message);
            this.SendMessage2Unity(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void pushReceiveCallBack(int status, String message) {
        Toast.makeText(mCtx, message, Toast.LENGTH_SHORT).show();
        Toast.makeText(mCtx, "游戏内收到了消息推送", Toast.LENGTH_LONG).show();
        Log.d(TAG, "pushReceiveCallBack 游戏内收到了消息推送");
    }

}
