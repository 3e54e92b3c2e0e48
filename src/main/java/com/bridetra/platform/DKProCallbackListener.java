package com.bridetra.platform;

/**
 * The game callbacks the account screens answer: of the login process and of a failed session.
 */
public final class DKProCallbackListener {
    /**
     * One listener of each kind: setting one replaces the last, and each getter returns null until
     * its setter runs.
     */
    private static IDKSDKCallBack onLoginProcessListener;
    private static IDKSDKCallBack onSessionFailedListener;

    public static void setOnLoginProcessListener(IDKSDKCallBack listener) {
        onLoginProcessListener = listener;
    }

    public static IDKSDKCallBack getOnLoginProcessListener() {
        return onLoginProcessListener;
    }

    public static void setOnSessionFailedListener(IDKSDKCallBack listener) {
        onSessionFailedListener = listener;
    }

    public static IDKSDKCallBack getOnSessionFailedListener() {
        return onSessionFailedListener;
    }
}
