package com.baidu.gamesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's activity analytics: logs the lifecycle it gets.
 */
public class ActivityAnalytics {
    public ActivityAnalytics(Context context) {
    }

    public void onPause() {
        Log.i(BDGameSDK.TAG, "analytics onPause");
    }

    public void onResume() {
        Log.i(BDGameSDK.TAG, "analytics onResume");
    }
}
