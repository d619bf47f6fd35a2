/*
 * Stand-in for the QQ open SDK: Global (com.tencent.open.d.h), the application context that
 * Tencent.createInstance keeps.
 */
package com.tencent.open.d;

import android.content.Context;

public class h {
    private static Context context;

    public static Context a() {
        return context;
    }

    public static void a(Context applicationContext) {
        context = applicationContext;
    }
}
