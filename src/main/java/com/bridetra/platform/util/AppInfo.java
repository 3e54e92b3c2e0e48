package com.bridetra.platform.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridetra.platform.SdkConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts of the game app the platform requests carry, read with SdkConfig's context.
 */
public final class AppInfo {

    /**
     * Gives "" only when the package is not found. A package without a versionName gives null.
     */
    public static String getGameVersion() {
        Context context = SdkConfig.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's channel id, its manifest meta-data 9M_CHANNELID; "" without one.
     */
    public static String getChannel() {
        Context context = SdkConfig.getInstance().getContext();
        try {
            // metaData is null when the manifest has no meta-data at all. The catch then turns the
            // NullPointerException into "".
            Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("9M_CHANNELID");
            // A numeric meta-data value arrives as a number. String.valueOf gives its text, e.g.
            // 1001 gives "1001".
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device's first IPv4 address that is not loopback; "" without one.
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses come in the order the system lists them, so the first match
            // can change as networks come and go.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}
