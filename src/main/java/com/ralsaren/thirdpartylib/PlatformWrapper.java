package com.ralsaren.thirdpartylib;

import com.ralsaren.thirdpartylib.platforms.ShareCallback;
import com.ralsaren.thirdpartylib.param.ShareParams;
import com.ralsaren.thirdpartylib.model.ShareContent;

/**
 * 第三方平台入口
 */
public final class PlatformWrapper implements Platform {
    /**
     * Every Platform call is forwarded unchanged to this object's platform.
     */
    private ShareParams params;

    public PlatformWrapper(ShareParams params) {
        this.params = params;
        // Initialization runs in the constructor, before any forwarded call can reach the
        // platform.
        this.params.platform.init(this.params.appId, this.params.appSecret);
    }

    @Override
    public final void login() {
        params.platform.login();
    }

    @Override
    public final void share(ShareContent shareContent) {
        params.platform.share(shareContent);
    }

    @Override
    public final void setCallback(ShareCallback callback) {
        params.platform.setCallback(callback);
    }

    @Override
    public final void logout() {
        params.platform.logout();
    }
}
