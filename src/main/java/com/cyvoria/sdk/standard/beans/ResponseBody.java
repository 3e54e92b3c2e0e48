/*
 * Holds the payload of a plugin response: for a login, the user's id, tokens, open id and name;
 * for a payment, the order id and amount; plus extra info. Every field is a String and stays null
 * until set.
 */
package com.cyvoria.sdk.standard.beans;

/**
 * The user or order a response is about.
 */
public class ResponseBody {
    private String loginUserId;
    private String loginUserToken;
    private String loginAuthToken;
    private String openId;
    private String loginUserName;
    private String payKitOrderId;
    /**
     * Stored as text; this class enforces no unit or number format.
     */
    private String payOrderAmount;
    /**
     * Has a getter but no setter here, so it reads null unless set by other means.
     */
    private String extInfo;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setLoginUserToken(String loginUserToken) {
        this.loginUserToken = loginUserToken;
    }

    public String getLoginAuthToken() {
        return loginAuthToken;
    }

    public void setLoginAuthToken(String loginAuthToken) {
        this.loginAuthToken = loginAuthToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getPayKitOrderId() {
        return payKitOrderId;
    }

    public void setPayKitOrderId(String payKitOrderId) {
        this.payKitOrderId = payKitOrderId;
    }

    public void setPayOrderAmount(String payOrderAmount) {
        this.payOrderAmount = payOrderAmount;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
