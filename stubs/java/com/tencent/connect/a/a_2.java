/*
 * Stand-in for the QQ open SDK (com.tencent.connect.a.a_2): the SDK's usage report sent when the
 * openid is set. Nothing is reported here.
 */
package com.tencent.connect.a;

import android.content.Context;

import com.tencent.connect.b.g;

public class a_2 {

    public static void b(Context context, g token) {
    }
}
