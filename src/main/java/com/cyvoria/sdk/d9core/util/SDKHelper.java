/*
 * Reads device facts for statistics requests. init must run first, because getCombinedId and
 * getPkgList use the stored application context, while getModel needs no context.
 */
package com.cyvoria.sdk.d9core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device facts the statistics requests carry.
 */
public final class SDKHelper {
    private static Context context;

    /**
     * Keeps the application context, not the caller's, so an Activity passed in is not held in
     * this static field.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * One id for this device: the Android id combined with maker and model.
     */
    public static String getCombinedId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String combined = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        // nameUUIDFromBytes builds a version-3 UUID from an MD5 hash, so the same Android id,
        // maker and model always give the same id.
        return UUID.nameUUIDFromBytes(combined.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Installed packages with their version names.
     */
    public static Map<String, String> getPkgList() {
        Map<String, String> packages = new HashMap<String, String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // String.valueOf turns a null versionName into "null". The HashMap keeps no order, and
            // newer Android versions list only the packages visible to this app.
            packages.put(info.packageName, String.valueOf(info.versionName));
        }
        return packages;
    }
}
