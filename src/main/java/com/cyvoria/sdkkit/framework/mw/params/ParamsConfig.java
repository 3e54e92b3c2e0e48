/*
 * Lazily created singleton that parses an INI-style asset file into named sections of Properties,
 * then serves trimmed values by section and key. Only the context passed to the first getInstance
 * call is used to read the file; later contexts are ignored. Parsing happens entirely in the
 * constructor, so every getParam reads a fixed, already-loaded set of sections.
 */
package com.cyvoria.sdkkit.framework.mw.params;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ParamsConfig {
    private static ParamsConfig instance;
    private final String fileName = "sdkParams.properties";
    private final String defaultSection = "matrix";
    /**
     * Maps each section name from a "[name]" header to the Properties read beneath it.
     */
    private Map<String, Properties> sections = new HashMap();
    private transient String currentSection;
    /**
     * Key lines before the first header go into this initial object, which is never added to
     * sections, so getParam cannot reach them.
     */
    private Properties currentProperties = new Properties();

    private ParamsConfig(Context context) {
        this.loadFile(fileName, context);
    }

    public static ParamsConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ParamsConfig(context);
        }

        return instance;
    }

    private void loadFile(String fileName, Context context) {
        try (InputStreamReader fle = new InputStreamReader(context.getAssets().open(fileName));
             BufferedReader reader = new BufferedReader(fle)) {

            String line;
            while((line = reader.readLine()) != null) {
                line = line.trim();
                // A trimmed line such as "[matrix]" starts a new section named "matrix"; repeating
                // a header replaces the earlier section with a new empty one.
                if (line.matches("\\[.*\\]")) {
                    this.currentProperties = new Properties();
                    this.currentSection = line.replaceFirst("\\[(.*)\\]", "$1");
                    this.sections.put(this.currentSection, this.currentProperties);
                } else if (line.matches(".*=.*")) {
                    if (this.currentProperties != null) {
                        // Splits at the first '=', so "url = a=b" gives name "url" and value
                        // "a=b".
                        int i = line.indexOf('=');
                        String name = line.substring(0, i).trim();
                        String value = line.substring(i + 1).trim();
                        this.currentProperties.setProperty(name, value);
                    }
                }
            }
        } catch (IOException e) {
            // A missing asset or read error is only printed, leaving whatever sections were parsed
            // so far, possibly none.
            e.printStackTrace();
        }

    }

    public final String getParam(String sectionName, String key) {
        String value = "";
        try {
            // An unknown section makes HashMap.get return null, so getProperty throws and the
            // catch leaves value as ""; a missing key also ends as "".
            value = sections.get(sectionName).getProperty(key);
            if (value == null) {
                value = "";
            }
            value = new String(value.getBytes("UTF-8"),"UTF-8");
        } catch (Exception ex) {
            // keep the value read so far
        }
        return value.trim();
    }
}
