/*
 * Thin static wrappers over android.util.Log at four levels, all under one tag.
 */
package com.fentenix.utils;

import android.util.Log;

/**
 * SDK log, written under one tag.
 */
public final class Logger {
    private static final String TAG = "FenteNix";

    private Logger() {
    }

    public static void verbose(String msg) {
        // String.valueOf turns a null message into the text null, so callers may pass null.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
