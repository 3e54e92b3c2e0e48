package com.bridetra.platform.dispatch;

/**
 * The account screens, each with the view id the container activity shows it by.
 */
public enum ViewType {
    /**
     * Each value must stay unique, since the container finds the screen by it.
     */
    VT_BDUserLoginView(101);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
