package com.baidu.mtjstatsdk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Baidu statistics service: the device's cuid, made from its Android id and the
 * app's package.
 */
public class StatSDKService {
    public static String getCuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + "|" + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString();
    }
}
