/*
 * Stand-in for the Weibo SDK: WeiboDialogException (com.sina.weibo.sdk.c.b_2), a failed sign-in
 * with its error code and failing URL or description.
 */
package com.sina.weibo.sdk.c;

public class b_2 extends c_2 {
    private final int errorCode;
    private final String detail;

    public b_2(String message, int errorCode, String detail) {
        super(message);
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
