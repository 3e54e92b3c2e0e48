package com.cyvoria.sdkkit.framework.mw.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values a game hands to the framework, kept in the order they were put.
 */
public class ParamsContainer {
    /**
     * Keys iterate in first-put order; putting a key again replaces its value but keeps its
     * position. putInt values come back from get as Integer.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }
}
