package com.cyvoria.sdk.d9core.model;

/**
 * What every statistics reply holds: its code (0 success) and message.
 */
public class Rsp {
    /**
     * Filled by Gson mapping, so the field names must match the reply's keys.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
