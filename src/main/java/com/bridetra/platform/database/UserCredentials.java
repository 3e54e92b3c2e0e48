/*
 * Collects one stored account's ids, session, tokens and login type through setters only; nothing
 * in the class reads the fields back. Object fields stay null and loginType stays 0 until their
 * setters run.
 */
package com.bridetra.platform.database;

/**
 * The credentials of a stored account.
 */
public class UserCredentials {
    private String bdUserId;
    private String dkUserId;
    private String userName;
    private String sessionId;
    private String bduss;
    private String bdPtoken;
    private String baidu91UserId;
    private String baidu91Token;
    /**
     * 0 until setLoginType is called; the int codes are not defined here.
     */
    private int loginType;

    public void setBdUserId(String bdUserId) {
        this.bdUserId = bdUserId;
    }

    public void setDkUserId(String dkUserId) {
        this.dkUserId = dkUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public void setBdPtoken(String bdPtoken) {
        this.bdPtoken = bdPtoken;
    }

    public void setBaidu91UserId(String baidu91UserId) {
        this.baidu91UserId = baidu91UserId;
    }

    public void setBaidu91Token(String baidu91Token) {
        this.baidu91Token = baidu91Token;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
