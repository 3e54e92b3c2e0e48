/*
 * Application subclass that, once the framework attaches a base context, publishes itself and
 * builds the shared static plugin and parameter state, then forwards each lifecycle step to the
 * platform wrapper by a step name. The static getters return null until attachBaseContext has run.
 * onCreate and onTerminate depend on the wrapper created there, so attachBaseContext must come
 * first.
 */
package com.cyvoria.sdkkit.framework.mw.app;

import android.content.Context;
import android.util.Log;

import com.cyvoria.sdkkit.bridge.app.HJRSDKKitBaseApplication;
import com.cyvoria.sdkkit.framework.mw.entity.PluginInfo;
import com.cyvoria.sdkkit.framework.mw.entity.PluginType;
import com.cyvoria.sdkkit.framework.mw.params.ParamsConfig;
import com.cyvoria.sdkkit.framework.mw.plugin.PluginManager;
import com.cyvoria.sdkkit.framework.mw.wrapper.HJRPlatformBaseWrapper;

import java.util.List;
import java.util.Map;

public class SDKBaseApplication extends HJRSDKKitBaseApplication {
    private HJRPlatformBaseWrapper platformWrapper;
    /**
     * Set to the attached application in attachBaseContext; getInstance fills it with a detached
     * object only if asked earlier.
     */
    private static SDKBaseApplication instance;
    private static PluginManager pluginRegistry;
    protected static Map<PluginType, List<PluginInfo>> pluginMap;
    private static List<PluginInfo> loginPlugins;
    private static ParamsConfig paramsConfig;

    public SDKBaseApplication() {
        Log.i("SDKBaseApplication","SDKBaseApplication");
    }

    /**
     * The running application once the framework has attached it; before that, a separate object
     * that never went through attachBaseContext.
     */
    public static SDKBaseApplication getInstance() {
        if (instance == null) {
            instance = new SDKBaseApplication();
        }

        return instance;
    }

    public static PluginManager getPluginRegistry() {
        return pluginRegistry;
    }

    public static Map<PluginType, List<PluginInfo>> getPluginMap() {
        return pluginMap;
    }

    public static List<PluginInfo> getLoginPlugins() {
        return loginPlugins;
    }

    public static ParamsConfig getParamsConfig() {
        return paramsConfig;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("SDKBaseApplication","attachBaseContext");
        // Replaces any detached object that getInstance created earlier, so later callers get the
        // attached application.
        instance = this;
        pluginRegistry = new PluginManager(base);
        pluginMap = PluginManager.getPluginMap();
        // Null when the plugin map has no PLUGIN_LOGIN entry.
        loginPlugins = pluginMap.get(PluginType.PLUGIN_LOGIN);
        // ParamsConfig keeps the first context it receives, so this call loads the parameter file
        // once for the process.
        paramsConfig = ParamsConfig.getInstance(base);
        this.platformWrapper = new HJRPlatformBaseWrapper();
        this.platformWrapper.callApplicationInit(base, "appAttachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SDKBaseApplication","onCreate");
        // platformWrapper is only assigned in attachBaseContext, so this relies on that call
        // having run on this same object.
        this.platformWrapper.callApplicationInit(this.getApplicationContext(), "appOnCreate");

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i("SDKBaseApplication","onTerminate");
        this.platformWrapper.callApplicationInit(this.getApplicationContext(), "appOnTerminate");
    }
}
