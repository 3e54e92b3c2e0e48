package com.baidu.gamesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's ad page (ads are not rebuilt here): logs the lifecycle it gets.
 */
public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Context context, Listener listener) {
    }

    public void onPause() {
        Log.i(BDGameSDK.TAG, "ad page onPause");
    }

    public void onStop() {
        Log.i(BDGameSDK.TAG, "ad page onStop");
    }

    public void onResume() {
        Log.i(BDGameSDK.TAG, "ad page onResume");
    }

    public void onDestroy() {
        Log.i(BDGameSDK.TAG, "ad page onDestroy");
    }
}
