/*
 * Turns a platform type string into a ready Platform. It reads the type's appId and secret from
 * the config, builds the matching concrete platform with the context, and wraps it in a
 * PlatformWrapper, whose constructor runs init at once.
 */
package com.ralsaren.thirdpartylib;

import android.content.Context;

import com.ralsaren.thirdpartylib.platforms.QqPlatform;
import com.ralsaren.thirdpartylib.platforms.QZonePlatform;
import com.ralsaren.thirdpartylib.platforms.SinaPlatform;
import com.ralsaren.thirdpartylib.platforms.WeChatPlatform;
import com.ralsaren.thirdpartylib.param.ShareParams;

public final class PlatformFactory {
    /**
     * 创建第三方平台
     *
     * @param context  上下文
     * @param type     平台类型
     * @param config   平台信息
     */
    public static Platform create(Context context, String type, PlatformConfig config) {
        String appId = config.appIds.get(type);
        // The secret may be null, and only the two WeChat types pass it on. For type "WECHAT" the
        // keys read are "WECHAT" and "WECHAT-SECRET".
        String apiSecret = config.appIds.get(type + "-SECRET");
        if (appId == null || "".equals(appId)) {
            throw new IllegalStateException("Platform type " + type + " appId is not exists!");
        }

        Platform p = null;

        // Types are matched case-sensitively; any other type leaves p null, so the caller gets
        // null back.
        switch (type) {
            case "SINA":
                p = new PlatformWrapper(
                        new ShareParams(appId, new SinaPlatform(context)));
                break;
            case "QZONE":
                p = new PlatformWrapper(
                        new ShareParams(appId, new QZonePlatform(context)));
                break;
            case "QQ":
                p = new PlatformWrapper(
                        new ShareParams(appId, new QqPlatform(context)));
                break;
            case "WECHAT":
                p = new PlatformWrapper(
                        new ShareParams(appId, apiSecret, new WeChatPlatform(context)));
                break;
            case "WECHATMOMENTS":
                // WECHATMOMENTS uses the same WeChatPlatform with shareToMoments set.
                p = new PlatformWrapper(
                        new ShareParams(appId, apiSecret, new WeChatPlatform(context, true)));
                break;
        }
        return p;
    }
}
