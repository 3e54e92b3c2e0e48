package com.cyvoria.sdkkit.framework.mw.entity;

/**
 * One entry of the plugin list (assets/sdkPlugins.json): the plugin's class, the static getter
 * that gives its instance (taking a Context when sync is set), its init method (extra), its action,
 * its section in sdkParams.properties and the calls it takes part in.
 */
public class PluginInfo {
    private String className;
    private String methodName;
    /**
     * Gson fills these fields through the no-argument constructor; there are no setters. A key
     * missing from the JSON leaves its field false or null.
     */
    private boolean sync;
    private String extra;
    private String action;
    private String section;
    private String version;
    private boolean initPlugin;
    private boolean application;
    private boolean lifecycle;

    public PluginInfo() {
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean isSync() {
        return sync;
    }

    public String getExtra() {
        return extra;
    }

    public String getAction() {
        return action;
    }

    public String getSection() {
        return section;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInitPlugin() {
        return initPlugin;
    }

    public boolean isApplication() {
        return application;
    }

    public boolean isLifecycle() {
        return lifecycle;
    }
}
