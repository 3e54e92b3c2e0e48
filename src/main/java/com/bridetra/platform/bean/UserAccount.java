/*
 * Carries one stored account as a plain bean: the user's ids, session, phone number and kubi, int
 * codes for how it was registered, its state and its login type, two times, and the ids and tokens
 * of other login systems. Int fields read 0 and object fields null until set, so a half-filled
 * account shows zero codes and null ids. The Date getters return the held object itself, so a
 * caller who changes a returned Date changes the account too.
 */
package com.bridetra.platform.bean;

import java.util.Date;

/**
 * A stored account of the dk_user table.
 */
public class UserAccount {
    private String bdUserId;
    private String userName;
    private String sessionId;
    private String phoneNumber;
    private String kubi;
    /**
     * An int code with no meaning defined here; it reads 0 until setRegistType is called.
     */
    private int registType;
    /**
     * Held by reference: setLogoutTime keeps the caller's Date, so later changes to that object
     * show up here.
     */
    private Date logoutTime;
    /**
     * An int code with no meaning defined here, 0 until set.
     */
    private int userState;
    /**
     * An int code for how the user signed in; 0 until set, and the values are not listed in this
     * class.
     */
    private int loginType;
    /**
     * Held by reference like logoutTime, so the caller and this account share one Date object.
     */
    private Date loginMarkTime;
    private String dkUserId;
    private String bduss;
    private String bdPtoken;
    private String baidu91UserId;
    private String baidu91Token;
    private String sessionId91;
    private String ramSecKey91;

    public String getBdUserId() {
        return bdUserId;
    }

    public void setBdUserId(String bdUserId) {
        this.bdUserId = bdUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getKubi() {
        return kubi;
    }

    public void setKubi(String kubi) {
        this.kubi = kubi;
    }

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public Date getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(Date logoutTime) {
        this.logoutTime = logoutTime;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public Date getLoginMarkTime() {
        return loginMarkTime;
    }

    public void setLoginMarkTime(Date loginMarkTime) {
        this.loginMarkTime = loginMarkTime;
    }

    public String getDkUserId() {
        return dkUserId;
    }

    public void setDkUserId(String dkUserId) {
        this.dkUserId = dkUserId;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getBdPtoken() {
        return bdPtoken;
    }

    public void setBdPtoken(String bdPtoken) {
        this.bdPtoken = bdPtoken;
    }

    public String getBaidu91UserId() {
        return baidu91UserId;
    }

    public void setBaidu91UserId(String baidu91UserId) {
        this.baidu91UserId = baidu91UserId;
    }

    public String getBaidu91Token() {
        return baidu91Token;
    }

    public void setBaidu91Token(String baidu91Token) {
        this.baidu91Token = baidu91Token;
    }

    public String getSessionId91() {
        return sessionId91;
    }

    public String getRamSecKey91() {
        return ramSecKey91;
    }
}
