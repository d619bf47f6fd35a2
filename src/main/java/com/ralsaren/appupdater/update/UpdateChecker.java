package com.ralsaren.appupdater.update;

import com.ralsaren.appupdater.model.UpdateInfo;

/**
 * 升级检查的接口类
 */
public abstract class UpdateChecker {

    /**
     * Subclasses fetch and parse the update description found at url.
     */
    public abstract UpdateInfo checkUpdate(String url);

}
