package com.bridetra.platform.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.SdkConfig;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device ids the platform requests carry, read with SdkConfig's context.
 */
public final class DeviceInfo {

    /**
     * "" when the phone state may not be read.
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) SdkConfig.getInstance().getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getImei needs API 26. Without the phone-state permission it throws
            // SecurityException, which gives "".
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(SdkConfig.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * One id for this device: the Android id combined with maker and model.
     */
    public static String getUdid() {
        // The "|" separators keep the parts apart, e.g. "ab"+"c" and "a"+"bc" give different
        // input. This is the same formula as SDKHelper.getCombinedId.
        String combined = getAndroidId() + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        // nameUUIDFromBytes makes a version 3 UUID, so the same three values always give the same
        // id.
        return UUID.nameUUIDFromBytes(combined.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
