/*
 * Holds the head of a plugin response: a text result code, a message, an int status and the
 * request code it answers.
 */
package com.cyvoria.sdk.standard.beans;

/**
 * Status (1 success, -1 failure), message, result code and the request code answered.
 */
public class ResponseHead {
    /**
     * A text code kept apart from the int status, so one status can carry several codes.
     */
    private String code;
    private String errorMsg;
    /**
     * Reads 0 until set, which is neither of the documented values 1 and -1.
     */
    private int status;
    private int requestCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
