package com.bridetra.platform.dispatch;

/**
 * Events of the account process.
 */
public enum EventType {
    /**
     * Router.handleEvent takes one of these together with a view type.
     */
    ET_LoginFailed, ET_NeedLogin
}
