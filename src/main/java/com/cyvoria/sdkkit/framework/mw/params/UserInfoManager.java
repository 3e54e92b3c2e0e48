/*
 * A process-wide singleton that holds the signed-in user's id, name, openId and auth token, plus
 * an ext info string and a push token. It is created on the first getInstance call.
 */
package com.cyvoria.sdkkit.framework.mw.params;

/**
 * The signed-in user as the login result gave it, and the ext info of the user check.
 */
public final class UserInfoManager {
    private static UserInfoManager instance;

    private String userId;
    private String userName;
    private String openId;
    private String authToken;
    private String extInfo;
    private String pushToken;

    private UserInfoManager() {
    }

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * All four fields are overwritten together, so passing null for any of them clears that field.
     */
    public void setUserInfo(String userId, String userName, String openId, String authToken) {
        this.userId = userId;
        this.userName = userName;
        this.openId = openId;
        this.authToken = authToken;
    }

    /**
     * This is set apart from setUserInfo, so a new login leaves the previous ext info in place.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPushToken() {
        return pushToken;
    }
}
