/*
 * Checks only that a Bundle holds exactly the expected number of entries, not which keys, and
 * throws IllegalArgumentException naming the action otherwise.
 */
package com.cyvoria.sdkkit.framework.mw.params;

import android.os.Bundle;

import com.cyvoria.sdkkit.framework.util.HLog;

public final class ParamsVerifier {
    public static void verifyParams(String functionTag, Bundle params,
                                    int keysLength) {
        HLog.i("ParamsVerify", params.toString());
        if (params.size() != keysLength) {
            throw new IllegalArgumentException("The action [" + functionTag
                    + "] argument illegal");
        }
    }
}
