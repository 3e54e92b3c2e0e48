/*
 * Copies a ParamsContainer into a Bundle, picking the typed put from each value's runtime class; a
 * null container yields an empty Bundle.
 */
package com.cyvoria.sdkkit.framework.mw.params;

import android.os.Bundle;

import com.cyvoria.sdkkit.framework.mw.entity.ParamsContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParamsBundleConverter {
    public static Bundle toBundle(ParamsContainer params) {
        Bundle parcel = new Bundle();

        if (params != null) {
            Iterator<String> keys = params.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.get(key);
                if (value instanceof String) {
                    parcel.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    parcel.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    parcel.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    parcel.putFloat(key, (Float) value);
                } else if (value instanceof List) {
                    parcel.putStringArrayList(key, (ArrayList<String>) value);
                } else {
                    // Other types are stored as their text, for example a Long 5 becomes "5" and a
                    // null value becomes "null".
                    parcel.putString(key, String.valueOf(value));
                }
            }
        }

        return parcel;
    }
}
