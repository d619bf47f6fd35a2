/*
 * Stand-in for the Weibo SDK: the Weibo client lookup (com.sina.weibo.sdk.b_2). Its a_2 describes
 * an installed Weibo client (package a, supported API level b). The stand-in has no Weibo client,
 * so sign-in goes the SDK's web way.
 */
package com.sina.weibo.sdk;

import android.text.TextUtils;

public class b_2 {

    public static class a_2 {
        public String a;
        public int b;

        public boolean a() {
            return !TextUtils.isEmpty(a) && b > 0;
        }
    }
}
