package com.ralsaren.thirdpartylib.param;

import com.ralsaren.thirdpartylib.platforms.BasePlatform;

/**
 * 分享参数类
 */

public final class ShareParams {

    public String name;
    public BasePlatform listener;
    public String tag;


    /**
     * Sets name and listener through the two-argument constructor; tag stays null when that one is
     * used alone.
     */
    public ShareParams(String name, String tag, BasePlatform listener) {
        this(name, listener);
        this.tag = tag;
    }

    public ShareParams(String name, BasePlatform listener) {
        this.name = name;
        this.listener = listener;
    }
}
