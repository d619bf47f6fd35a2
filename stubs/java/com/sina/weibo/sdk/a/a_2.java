/*
 * Stand-in for the Weibo SDK: AuthInfo (com.sina.weibo.sdk.a.a_2), the app key (a), redirect URL
 * and scope of a sign-in.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
    public String a;
    final String redirectUrl;
    final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.a = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
