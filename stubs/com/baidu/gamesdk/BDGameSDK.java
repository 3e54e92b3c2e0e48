package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK (sign-in, pay and float window are Baidu's services and are not
 * rebuilt here). Init and sign-in answer success; sign-in makes an account for the session. Pay
 * answers unpaid (-31). Only a test's or the example's own call sets another answer or fires the
 * channel events (account switched from the float window, session invalid). Everything it does is
 * logged under the tag "BDGameSDK".
 */
public class BDGameSDK {
    static final String TAG = "BDGameSDK";
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_CANCEL = -20;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAILED = -31;

    private static int loginAnswer = LOGIN_SUCCESS;
    private static int payAnswer = PAY_FAILED;
    private static int accounts;
    private static String uid;
    private static String accessToken;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init appId#" + setting.appId + ",domain#" + setting.domain + ",orientation#" + setting.orientation);
        response.onResponse(0, "init success", null);
    }

    public static void login(IResponse<Void> response) {
        if (loginAnswer == LOGIN_SUCCESS) {
            signIn();
            response.onResponse(LOGIN_SUCCESS, "login success", null);
        } else {
            Log.i(TAG, "login answered " + loginAnswer);
            response.onResponse(loginAnswer, "login not done", null);
        }
    }

    private static void signIn() {
        uid = String.valueOf(10000 + ++accounts);
        accessToken = UUID.randomUUID().toString();
        Log.i(TAG, "signed in uid#" + uid);
    }

    public static void logout() {
        Log.i(TAG, "logout uid#" + uid);
        uid = null;
        accessToken = null;
    }

    public static void pay(PayOrderInfo order, String extInfo, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay " + order + " answered " + payAnswer);
        response.onResponse(payAnswer, payAnswer == PAY_SUCCESS ? "pay success" : "pay failed", order);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static boolean isLogined() {
        return uid != null;
    }

    public static void closeFloatView(Activity activity) {
        Log.i(TAG, "float view closed");
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "float view shown");
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void getAnnouncementInfo(Context context) {
        Log.i(TAG, "announcement requested");
    }

    public static void destroy() {
        Log.i(TAG, "destroy");
    }

    /** For a test or the example: how the next sign-ins answer (LOGIN_SUCCESS, LOGIN_CANCEL, ...). */
    public static void setLoginAnswer(int code) {
        loginAnswer = code;
    }

    /** For a test or the example: how the next payments answer (PAY_SUCCESS, PAY_FAILED, ...). */
    public static void setPayAnswer(int code) {
        payAnswer = code;
    }

    /** For a test or the example: the player switches account from the float window. */
    public static void switchAccountFromFloatView() {
        signIn();
        changeAccountListener.onResponse(0, "account changed", null);
    }

    /** For a test or the example: the session runs out. */
    public static void invalidateSession() {
        logout();
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }
}
