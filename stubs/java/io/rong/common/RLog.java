/*
 * Stands in for RongCloud IM's io.rong.common.RLog: its log calls, written to android.util.Log.
 */
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
