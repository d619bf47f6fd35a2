package com.ralsaren.thirdpartylib.param;

import com.ralsaren.thirdpartylib.platforms.BasePlatform;

/**
 * 分享参数类
 */

public final class ShareParams {

    public String appId;
    public BasePlatform platform;
    public String appSecret;


    /**
     * Sets appId and platform through the two-argument constructor; appSecret stays null when that
     * one is used alone.
     */
    public ShareParams(String appId, String appSecret, BasePlatform platform) {
        this(appId, platform);
        this.appSecret = appSecret;
    }

    public ShareParams(String appId, BasePlatform platform) {
        this.appId = appId;
        this.platform = platform;
    }
}
