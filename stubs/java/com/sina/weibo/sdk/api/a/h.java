/*
 * Stand-in for the Weibo SDK: SendMultiMessageToWeiboRequest (com.sina.weibo.sdk.api.a.h), the
 * share request with its message (b).
 */
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class h extends b_2 {
    public WeiboMultiMessage b;
}
