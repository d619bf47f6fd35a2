package com.ralsaren.appupdater.update;

import com.ralsaren.appupdater.model.UpdateInfo;

/**
 * 升级检查的接口类
 */
public abstract class UpdateChecker {

    /**
     * Subclasses parse the version server's answer, content being its whole body.
     */
    public abstract UpdateInfo checkUpdate(String content);

}
