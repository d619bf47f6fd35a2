/*
 * Map step between the version request and ShowUpdateAction; a null return travels on as the item,
 * and ShowUpdateAction reads it as no update.
 */
package cn.evladex.live.update;

import cn.evladex.live.bean.Version;
import cn.evladex.live.http.base.Result;

import com.ralsaren.appupdater.model.UpdateInfo;

import rx.functions.Func1;

/**
 * Turns the server's newer version into the updater's UpdateInfo; no data means up to date (null).
 * The update log's lines are separated by ';'.
 */
final class VersionInfoMapper implements Func1<Result<Version>, UpdateInfo> {

    @Override
    public UpdateInfo call(Result<Version> result) {
        // result itself must not be null; only its data may be.
        Version version = result.getData();
        if (version == null) {
            return null;
        }
        return new UpdateInfo(version.isForce, version.apkUrl, version.updateLog, version.version, version.apkSize, null);
    }
}
