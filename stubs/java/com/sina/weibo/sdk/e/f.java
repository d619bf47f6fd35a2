/*
 * Stand-in for the Weibo SDK: LogUtil (com.sina.weibo.sdk.e.f), its log (a = debug, c = error).
 */
package com.sina.weibo.sdk.e;

import android.util.Log;

public class f {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
