/*
 * Stand-in for the Weibo SDK: RequestListener (com.sina.weibo.sdk.net.e). a(String) gets the
 * answer body, a(WeiboException) the failure.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.c.c_2;

public interface e {
    void a(String response);

    void a(c_2 e);
}
