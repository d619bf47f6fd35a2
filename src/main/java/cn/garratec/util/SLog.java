/*
 * Static wrappers over android.util.Log with one fixed tag; errors are always logged. Because
 * String.valueOf takes the message as an Object, a null message is logged as the text null instead
 * of being passed to Log as null.
 */
package cn.garratec.util;

import android.util.Log;

import cn.garratec.SmileConfig;

/**
 * Log under {@link SmileConfig#TAG}; info lines only while {@link SmileConfig#DEBUG} is on.
 */
public class SLog {

    public static void i(String msg) {
        if (SmileConfig.DEBUG) {
            Log.i(SmileConfig.TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(SmileConfig.TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(SmileConfig.TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }
}
