/*
 * Stand-in for the Weibo SDK: IWeiboHandler.Response (com.sina.weibo.sdk.api.a.e.a_2), the app's
 * receiver of share answers.
 */
package com.sina.weibo.sdk.api.a.e;

import com.sina.weibo.sdk.api.a.c_2;

public interface a_2 {
    void a(c_2 response);
}
