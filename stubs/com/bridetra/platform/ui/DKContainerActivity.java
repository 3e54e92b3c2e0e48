package com.bridetra.platform.ui;

import android.app.Activity;
import android.util.Log;

import com.bridetra.platform.dispatch.EventType;
import com.bridetra.platform.dispatch.ViewType;

/**
 * Stand-in for the platform's account screens' activity (not rebuilt here): it logs, under the
 * tag "DKContainerActivity", each event and view that reaches it.
 */
public class DKContainerActivity extends Activity {
    private static final String TAG = "DKContainerActivity";

    public void onEvent(EventType eventType, Object data, int arg) {
        Log.i(TAG, "event " + eventType + " " + arg);
    }

    public void showView(ViewType viewType, Object data) {
        Log.i(TAG, "view " + viewType);
    }
}
