/*
 * Holds the statistics client's settings as one lazily created instance, filled from manifest
 * meta-data by init. init must run before the getters, which otherwise return null.
 */
package com.cyvoria.sdk.d9core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

/**
 * The statistics client's settings, read from the app's manifest meta-data: the game id
 * (9M_GAMEID), the channel id (9M_CHANNELID) and the statistics server's address (9M_TJ_SERVER).
 */
public final class G11Core {
    private static G11Core instance;

    private String gameId;
    private String channelId;
    private String serverUrl;

    private G11Core() {
    }

    /**
     * Synchronized so two threads calling this at once still share a single instance.
     */
    public static synchronized G11Core getInstance() {
        if (instance == null) {
            instance = new G11Core();
        }
        return instance;
    }

    public void init(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the manifest declares no meta-data, and the next line then throws
        // NullPointerException.
        Bundle metaData = appInfo.metaData;
        // String.valueOf turns numeric meta-data into its digits and a missing key into the text
        // "null", so both ids are non-null after init.
        gameId = String.valueOf(metaData.get("9M_GAMEID"));
        channelId = String.valueOf(metaData.get("9M_CHANNELID"));
        // getString returns null for a missing key or a value that is not a string.
        serverUrl = metaData.getString("9M_TJ_SERVER");
    }

    public String getGameId() {
        return gameId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Plain concatenation with no slash added: server "srv/" and uri "log" give "srv/log".
     */
    public String getRequestUrl(String uri) {
        return serverUrl + uri;
    }
}
