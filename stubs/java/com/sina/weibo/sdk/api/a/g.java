/*
 * Stand-in for the Weibo SDK: SendMessageToWeiboResponse (com.sina.weibo.sdk.api.a.g).
 */
package com.sina.weibo.sdk.api.a;

public class g extends c_2 {
}
