package com.bridetra.platform.ui.model;

/**
 * A question the user asked the customer service: when, its status and the reply, if any.
 */
public class PrivateQuestionItem {
    private final String title;
    private final String time;
    private final String status;
    private final String reply;

    /**
     * time is kept as text and never parsed. reply holds whatever the caller passed while there is
     * no answer yet.
     */
    public PrivateQuestionItem(String title, String time, String status, String reply) {
        this.title = title;
        this.time = time;
        this.status = status;
        this.reply = reply;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }
}
