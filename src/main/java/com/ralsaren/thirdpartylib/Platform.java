/*
 * Common contract for a third-party platform: login, share content, receive results through a
 * ShareCallback, and log out again.
 */
package com.ralsaren.thirdpartylib;

import com.ralsaren.thirdpartylib.platforms.ShareCallback;
import com.ralsaren.thirdpartylib.model.ShareContent;

/**
 * 三方平台总接口
 */
public interface Platform {
    /**
     * 登录
     */
    void login();

    /**
     * 分享
     */
    void share(ShareContent shareContent);

    /**
     * 设置结果回调
     */
    void setCallback(ShareCallback shareCallback);

    void logout();
}
