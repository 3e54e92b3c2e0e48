/*
 * Each constructor call reads assets/sdkPlugins.json as UTF-8 through Gson into an ordered map
 * keyed by PluginType. The result replaces the static map, which is shared by every instance and
 * read through the static getPluginMap. A JSON key has to match an enum constant name, such as
 * PLUGIN_PAY, to become a key.
 */
package com.cyvoria.sdkkit.framework.mw.plugin;

import android.content.Context;
import android.util.Log;

import com.cyvoria.sdkkit.framework.mw.entity.PluginInfo;
import com.cyvoria.sdkkit.framework.mw.entity.PluginType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the app's plugin list, the asset sdkPlugins.json: for each plugin type that has plugins,
 * the list of their PluginInfo entries.
 */
public class PluginManager {
    /**
     * The map starts empty rather than null, so callers can iterate over it before any file has
     * been read.
     */
    private static Map<PluginType, List<PluginInfo>> pluginMap = new LinkedHashMap<PluginType, List<PluginInfo>>();

    public PluginManager(Context context) {
        // try-with-resources closes the reader even when parsing throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open("sdkPlugins.json"), "UTF-8")) {
            Map<PluginType, List<PluginInfo>> read = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<PluginType, List<PluginInfo>>>() {
                    }.getType());
            // Gson returns null for an empty file, and then the map read earlier is kept.
            if (read != null) {
                pluginMap = read;
            }
        } catch (Exception e) {
            // When reading fails, the error is only logged and the previous map stays in use.
            Log.e("PluginManager", "plugin list unreadable: " + e);
        }
    }

    /**
     * Returns the live map, so a caller's changes reach every later reader.
     */
    public static Map<PluginType, List<PluginInfo>> getPluginMap() {
        return pluginMap;
    }
}
