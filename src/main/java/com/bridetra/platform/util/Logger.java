/*
 * Wraps android.util.Log with a tag cut from a class name after its last dot, so
 * getLogger("a.b.Foo") logs under Foo.
 */
package com.bridetra.platform.util;

import android.util.Log;

/**
 * The account library's log, one tag per class name.
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String name) {
        // A name without a dot makes lastIndexOf return -1, so the whole name becomes the tag.
        return new Logger(name.substring(name.lastIndexOf('.') + 1));
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
