/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.b.g): the app activation report sent after a
 * sign-in starts. Nothing is reported here.
 */
package com.sina.weibo.sdk.b;

import android.content.Context;

public class g {
    private final String appKey;

    private g(String appKey) {
        this.appKey = appKey;
    }

    public static g a(Context context, String appKey) {
        return new g(appKey);
    }

    public void a() {
    }
}
