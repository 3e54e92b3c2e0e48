package com.cyvoria.sdkkit.framework.channel.plugins;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.cyvoria.sdkkit.framework.mw.wrapper.HJRPlatformBaseWrapper;
import com.cyvoria.sdkkit.framework.util.HLog;

/**
 * The check that comes before login: whether the installed game's version can be read. Its answer
 * goes to HJRPlatformBaseWrapper.gameConfigCallback, and only a true answer lets login go on.
 */
public class GameVersionChecker {
    private final Activity activity;

    private GameVersionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new checker; nothing is kept between calls.
     */
    public static GameVersionChecker getInstance(Activity activity) {
        return new GameVersionChecker(activity);
    }

    /**
     * Runs the check and reports it.
     */
    public void getInstance() {
        boolean readable;
        try {
            String version = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            HLog.i("GameVersionChecker", "game version#" + version);
            // A null versionName fails like a missing package. The answer is reported in every
            // case, true or false.
            readable = version != null;
        } catch (PackageManager.NameNotFoundException e) {
            readable = false;
        }
        HJRPlatformBaseWrapper.getInstance().gameConfigCallback(readable);
    }
}
