package com.baidu.platformsdk;

/**
 * Stand-in for the Baidu platform's signed-in user (see com.baidu.gamesdk.BDGameSDK).
 */
public class BDPlatformUser {
    private final String uid;
    private final String token;

    public BDPlatformUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getBaiduOAuthUid() {
        return uid;
    }

    public String getBaiduBDUSS() {
        return token;
    }

    public String getBaiduAccountName() {
        return "bd_" + uid;
    }

    public String getDisplayName() {
        return "Player " + uid;
    }
}
