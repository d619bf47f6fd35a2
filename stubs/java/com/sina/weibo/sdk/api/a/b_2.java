/*
 * Stand-in for the Weibo SDK: BaseRequest (com.sina.weibo.sdk.api.a.b_2), a request to the Weibo
 * client with its transaction (a).
 */
package com.sina.weibo.sdk.api.a;

public abstract class b_2 {
    public String a;
}
