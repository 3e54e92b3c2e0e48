package com.cyvoria.sdkkit.framework.mw.entity;

/**
 * The roles a plugin can take in the plugin list.
 */
public enum PluginType {
    /**
     * Gson matches sdkPlugins.json keys to these constants by exact name, so renaming one breaks
     * the list.
     */
    PLUGIN_LOGIN, PLUGIN_PAY, PLUGIN_DATAS, PLUGIN_PUSH, PLUGIN_SHARE
}
