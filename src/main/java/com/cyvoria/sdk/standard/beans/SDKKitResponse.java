package com.cyvoria.sdk.standard.beans;

/**
 * A plugin's answer: its head (status, message, code) and body (the user or order it is about).
 */
public class SDKKitResponse {
    /**
     * Either part may be null: the exit answer built in DialogUtil sets a head and no body.
     */
    private ResponseHead head;
    private ResponseBody body;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }
}
