package com.bridetra.platform.ui.model;

/**
 * A question of the customer service's common list.
 */
public class CommonQuestionItem {
    private final String title;

    /**
     * Only a title, kept as given, null included.
     */
    public CommonQuestionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
