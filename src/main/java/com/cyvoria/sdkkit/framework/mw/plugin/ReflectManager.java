/*
 * Calls plugin classes by name through reflection: ReflectHelper loads the class, a named static
 * factory returns its instance (with or without a Context), and the named method is called with a
 * fixed parameter signature per entry point. Any exception inside a call is caught and printed, so
 * a failed plugin call does not reach the caller. Entry points that pass a callback pass the one
 * shared PluginCallBackAdapter, which sends results into the static handler. initPlugin should run
 * first, since it stores the activity and registers the application callback on the handler.
 */
package com.cyvoria.sdkkit.framework.mw.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.cyvoria.sdkkit.framework.util.HLog;

import java.lang.reflect.Method;

public final class ReflectManager {
    /**
     * Set only by initPlugin; invokeInstanceBundle reads it to get the application context.
     */
    private static Activity currentActivity;
    private static ReflectHelper helper = new ReflectHelper();
    /**
     * Package-visible so PluginCallBackAdapter can dispatch plugin results into it.
     */
    static PluginHandler handler = new PluginHandler();
    /**
     * One adapter instance is shared by all plugins, so every result funnels into the same
     * handler.
     */
    private static ISDKKitCallBack callBack = new PluginCallBackAdapter();

    public static void invokeActivityBundle(String classFull, String method,
                                            Activity activity, Bundle bundle) {
        try {
            HLog.i("ReflectManager", "invoke#clzz" + classFull + ",methodName#" + method + ",bundle#" + bundle);
            Class clzz = helper.loadClass(classFull);
            // The instance comes from the plugin's "getInstance" factory given the activity, and
            // the method is looked up as method(Bundle).
            Object object = helper.getInstanceWithContext(clzz, "getInstance", activity);
            clzz.getMethod(method, Bundle.class).invoke(object, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void invokeActivityFlag(String classFull, String method,
                                          Activity activity, boolean flag) {
        try {
            HLog.i("ReflectManager", "invoke#" + method + ",Activity#" + activity);
            Class clzz = helper.loadClass(classFull);
            Object object = helper.getInstance(clzz, "getInstance");
            // The plugin gets the activity and the shared callback, so its result returns through
            // PluginCallBackAdapter.
            clzz.getMethod(method, Activity.class, ISDKKitCallBack.class).invoke(object, activity, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用插件方法，参数为Context和Bundle
     */
    public static void invokeContextBundle(String classFull, String method,
                                           Context context, Bundle bundle) {
        try {
            // A null bundle throws here inside the try, so it is only printed and the plugin
            // method is not called.
            HLog.i("ReflectManager", "invoke#" + method + ",Context#" + context + ",bundle#" + bundle.toString());
            Class clzz = helper.loadClass(classFull);
            Object object = helper.getInstance(clzz, "getInstance");
            clzz.getMethod(method, Context.class, Bundle.class).invoke(object, context, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void invokeBundle(String classFull, String method,
                                    Bundle bundle) {
        try {
            HLog.i("ReflectManager", "invoke#" + method + ",bundle#" + bundle.toString());
            Class clzz = helper.loadClass(classFull);
            Object object = helper.getInstance(clzz, "getInstance");
            // The method must take (Bundle, ISDKKitCallBack); results come back asynchronously
            // through the shared adapter.
            clzz.getMethod(method, Bundle.class, ISDKKitCallBack.class).invoke(object, bundle, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the reflective signature from the runtime type of obj; any other type, including
     * null, does nothing.
     */
    public static void invokeWithArgument(String classFull, String method,
                                          Object obj) {
        if(obj instanceof Configuration) {
            Configuration configuration = (Configuration) obj;
            try {
                HLog.i("ReflectManager", "invoke#clzz" + classFull + ",methodName#" + method);
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, "getInstance");
                clzz.getMethod(method, Configuration.class).invoke(object, configuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(obj instanceof Intent) {
            Intent intent = (Intent) obj;
            try {
                HLog.i("ReflectManager", "invoke#clzz" + classFull + ",methodName#" + method);
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, "getInstance");
                clzz.getMethod(method, Intent.class).invoke(object, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(obj instanceof Context) {
            Context context = (Context) obj;
            try {
                HLog.i("ReflectManager", "invoke#clzz" + classFull + ",methodName#" + method);
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, "getInstance");
                clzz.getMethod(method, Context.class).invoke(object, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(obj instanceof Boolean) {
            try {
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, "getInstance");
                clzz.getMethod(method, ISDKKitCallBack.class).invoke(object, callBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(obj instanceof String) {
            String value = String.valueOf(obj);
            try {
                HLog.i("ReflectManager", "invoke#clzz" + classFull + ",methodName#" + method);
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, "getInstance");
                clzz.getMethod(method, String.class).invoke(object, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param method      参数为Bundle。withContext参数为true时，以Application Context获取实例
     * @param withContext
     */
    public static void invokeInstanceBundle(String classFull, String funName,
                                            String method, Bundle bundle, boolean withContext) {
        // funName names the static factory; with withContext it receives the application context
        // of the activity stored by initPlugin.
        if (withContext) {
            // Reads currentActivity outside the try, so this branch needs initPlugin to have run;
            // a null activity throws to the caller instead of being printed.
            Context applicationContext = currentActivity.getApplicationContext();
            try {
                HLog.i("ReflectManager", "invoke#" + method + ",instanceName#" + funName + ",bundle#" + bundle.toString());
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstanceWithContext(clzz, funName, applicationContext);
                clzz.getMethod(method, Bundle.class).invoke(object, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                HLog.i("ReflectManager", "invoke#" + method + ",instanceName#" + funName + ",bundle#" + bundle.toString());
                Class clzz = helper.loadClass(classFull);
                Object object = helper.getInstance(clzz, funName);
                clzz.getMethod(method, Bundle.class).invoke(object, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化插件
     */
    public static void initPlugin(String classFull, String funName,
                                  boolean withContext, String method, Activity activity, Bundle bundle,
                                  SDKKitPlatformCallBack platformCallBack) {
        // Both are stored before the reflective call so that a plugin reporting back during init
        // finds the application callback already set.
        currentActivity = activity;
        handler.setCallBack(platformCallBack);
        HLog.i("PluginsCore", "init#" + classFull + ",bundle#" + bundle);
        try {
            HLog.i("ReflectManager", "invoke#" + method + ",Activity#" + activity);
            Class clzz = helper.loadClass(classFull);
            // withContext picks a factory that receives the activity; otherwise the factory takes
            // no arguments.
            Object object = withContext ? helper.getInstanceWithContext(clzz, funName, activity)
                    : helper.getInstance(clzz, funName);
            // Init methods must take (Activity, Bundle, ISDKKitCallBack), and the init result
            // comes back as type 0 through the adapter.
            clzz.getMethod(method, Activity.class, Bundle.class, ISDKKitCallBack.class).invoke(object, activity, bundle, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 生命周期反调用，调用无参方法。
     */
    public static void invokeLifecycle(String className, String funName,
                                       boolean withContext, String method, Context context) {
        try {
            HLog.i("ReflectManager", "invoke#" + method);
            Class clzz = helper.loadClass(className);
            // A class that fails to load is logged and skipped here rather than reaching
            // getMethod.
            if (clzz == null) {
                HLog.i("ReflectManager", "lifecycle invoke the host class object is null#" + className);
                return;
            }

            Object object;
            if (!withContext) {
                object = helper.getInstance(clzz, funName);
            } else {
                object = helper.getInstanceWithContext(clzz, funName, context);
            }

            // Lifecycle methods are looked up with no parameters, so an overload with arguments is
            // not matched.
            Method methodObject = clzz.getMethod(method);
            methodObject.invoke(object);
        } catch (Exception e) {
            // The log carries the exception message and class name so a failing lifecycle call can
            // be traced to its plugin.
            HLog.i("ReflectManager", "lifecycle invoke exception#" + e.getMessage() + ",clzz#" + className);
            e.printStackTrace();
        }

    }
}
