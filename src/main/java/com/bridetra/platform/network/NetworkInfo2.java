/*
 * Reports the device's current connection type, using the application context that SdkConfig
 * holds.
 */
package com.bridetra.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.SdkConfig;

/**
 * The device's connection, read with SdkConfig's context.
 */
public class NetworkInfo2 {

    /**
     * "wifi", "mobile" or "other"; "none" when not connected.
     */
    public String getConnectType() {
        // SdkConfig.init must run first: until it does, getContext returns null and this call
        // throws NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) SdkConfig.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one present but not connected, both count as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Any other type, ethernet or bluetooth for example, gives other.
            default:
                return "other";
        }
    }
}
