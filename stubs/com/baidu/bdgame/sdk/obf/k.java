package com.baidu.bdgame.sdk.obf;

import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.BDPlatformUser;

/**
 * Stand-in for the Baidu SDK's internal session holder: g gives the user signed in through the
 * BDGameSDK stand-in, or null.
 */
public class k {
    private static final k INSTANCE = new k();

    public static k a() {
        return INSTANCE;
    }

    public BDPlatformUser g(Context context) {
        return BDGameSDK.isLogined()
                ? new BDPlatformUser(BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken()) : null;
    }
}
