package com.ralsaren.thirdpartylib;

import com.ralsaren.thirdpartylib.platforms.ShareCallback;
import com.ralsaren.thirdpartylib.param.ShareParams;
import com.ralsaren.thirdpartylib.model.ShareContent;

/**
 * 第三方平台入口
 */
public final class PlatformWrapper implements Platform {
    /**
     * Every Platform call is forwarded unchanged to this object's listener.
     */
    private ShareParams platform;

    public PlatformWrapper(ShareParams platform) {
        this.platform = platform;
        // Initialization runs in the constructor, before any forwarded call can reach the
        // listener.
        this.platform.listener.init(this.platform.name, this.platform.tag);
    }

    @Override
    public final void login() {
        platform.listener.login();
    }

    @Override
    public final void share(ShareContent shareContent) {
        platform.listener.share(shareContent);
    }

    @Override
    public final void setCallback(ShareCallback l) {
        platform.listener.setCallback(l);
    }

    @Override
    public final void logout() {
        platform.listener.logout();
    }
}
