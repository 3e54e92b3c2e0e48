package com.cyvoria.sdkkit.framework.mw.plugin;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reflection steps the plugin calls are made of: loading a plugin class, getting its instance from
 * a static getter, and calling a static method by name.
 */
public class ReflectHelper {

    /**
     * Null when no such class is present.
     */
    public Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Object getInstance(Class clzz, String getter) throws Exception {
        // The getter must be public, static and take no arguments.
        return clzz.getMethod(getter).invoke(null);
    }

    public Object getInstanceWithContext(Class clzz, String getter, Context context) throws Exception {
        return clzz.getMethod(getter, Context.class).invoke(null, context);
    }

    /**
     * Calls the static method of that name whose parameters take the given arguments.
     */
    public Object invokeMethod(Class clzz, String name, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones included, in no fixed order. When two
        // overloads both accept the arguments, either may be called.
        for (Method method : clzz.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(clzz.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument matches any parameter type. A primitive parameter never matches,
            // since isInstance is always false for a primitive class.
            if (args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
