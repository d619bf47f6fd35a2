/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): the SDK entry. Field a is the QQAuth
 * (com.tencent.connect.b.n) that holds the token and signs in.
 */
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.b.n;

public class Tencent {
    public n a;

    private Tencent(String appId, Context context) {
        this.a = new n(appId, context);
    }

    public static Tencent createInstance(String appId, Context context) {
        com.tencent.open.d.h.a(context.getApplicationContext());
        return new Tencent(appId, context);
    }
}
