package com.bridetra.platform;

import android.content.Context;

/**
 * The library's settings: the game's app id and key at the platform, and the app's context.
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private Context context;
    private String appId;
    private String appKey;

    public static SdkConfig getInstance() {
        return instance;
    }

    /**
     * Only the application context is kept, so an activity passed here is not held. The getters
     * return null before init.
     */
    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
