/*
 * Stand-in for the Weibo SDK: BaseResponse (com.sina.weibo.sdk.api.a.c_2), the Weibo client's
 * answer: b = code (0 ok, 1 cancelled, 2 failed), c = message.
 */
package com.sina.weibo.sdk.api.a;

public abstract class c_2 {
    public int b;
    public String c;
}
