/*
 * Stand-in for the Weibo SDK: Oauth2AccessToken (com.sina.weibo.sdk.a.b_2), read from the values
 * of a sign-in: uid (a), access_token (b), expiry time in milliseconds (c, from expires_in
 * seconds).
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b_2 {
    public String a;
    public String b;
    public long c;

    public static b_2 a(Bundle values) {
        if (values == null) {
            return null;
        }
        b_2 token = new b_2();
        token.a = values.getString("uid", "");
        token.b = values.getString("access_token", "");
        // Only uid, access_token and expires_in are read; refresh_token, which the SDK's token
        // also parses, is left out.
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            token.c = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return token;
    }

    /** Whether the token is there and not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(b) && c != 0 && System.currentTimeMillis() < c;
    }

    @Override
    public String toString() {
        return "uid: " + a + ", access_token: " + b + ", expires_in: " + Long.toString(c);
    }
}
