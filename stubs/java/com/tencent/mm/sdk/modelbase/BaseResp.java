/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): the WeChat client's answer to a request.
 * errCode 0 = ok, -2 = cancelled by the user, -4 = denied.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** 1 = sign-in (SendAuth), 2 = share (SendMessageToWX). */
    public abstract int getType();
}
