package com.cyvoria.sdkkit.framework.mw.entity;

/**
 * Kinds of game data handed to the data plugins.
 */
public enum DataTypes {
    /**
     * Adding a kind at the end leaves every existing ordinal unchanged.
     */
    DATA_PAY, DATA_CREATE_ROLE, DATA_ROLE_UPGRADE, DATA_BUTTON_CLICK, DATA_ENTER_GAME, DATA_PUSH_RECORD
}
