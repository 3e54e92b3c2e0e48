/*
 * Base for request bodies; every subclass inherits this getter, which returns a constant version
 * string.
 */
package com.cyvoria.sdk.d9core.model;

public class Req {
    public String getGcSdk_Lite_Version() {
        return "2.0.0";
    }
}
