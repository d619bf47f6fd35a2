/*
 * Stand-in for the QQ open SDK: SLog (com.tencent.open.a.f), its log (a = debug, c = info).
 */
package com.tencent.open.a;

import android.util.Log;

public class f {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
