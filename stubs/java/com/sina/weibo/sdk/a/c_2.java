/*
 * Stand-in for the Weibo SDK: WeiboAuthListener (com.sina.weibo.sdk.a.c_2). a(Bundle) = signed in
 * (the token values), a(WeiboException) = failed, a() = cancelled.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c_2 {
    void a(Bundle values);

    void a(com.sina.weibo.sdk.c.c_2 e);

    void a();
}
