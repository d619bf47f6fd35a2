/*
 * Base for each concrete platform. init receives the keys before any other call, and each subclass
 * must assign resultSink before setCallback is used, because setCallback forwards there.
 */
package com.ralsaren.thirdpartylib.platforms;

import com.ralsaren.thirdpartylib.model.ShareContent;

public abstract class BasePlatform {
    ResultSink resultSink;

    protected BasePlatform() {
    }

    public abstract void init(String appId, String appSecret);

    public abstract void login();

    public abstract void share(ShareContent shareContent);

    public final void setCallback(ShareCallback callback) {
        resultSink.setCallback(callback);
    }

    public abstract void logout();
}
