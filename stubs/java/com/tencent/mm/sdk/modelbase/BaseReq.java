/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a request sent to the WeChat client.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** 1 = sign-in (SendAuth), 2 = share (SendMessageToWX). */
    public abstract int getType();

    public abstract boolean checkArgs();
}
