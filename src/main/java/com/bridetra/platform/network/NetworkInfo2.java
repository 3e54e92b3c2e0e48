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
     * "wifi", "mobile" and so on, lower case; "none" when not connected.
     */
    public String getConnectType() {
        ConnectivityManager cm = (ConnectivityManager) SdkConfig.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase();
    }
}
