/*
 * Applies a fetched ConfigInfo on an io worker. It stores the config and gift version numbers in
 * preferences, saves the config and the gift list through ConfigManager, and logs the returned
 * indices. A null info skips all storage but still releases the worker.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.manager.ConfigManager;
import cn.garratec.util.SLog;

import rx.functions.Action0;

import java.util.List;

final class ConfigApplyAction implements Action0 {
    final ConfigLoadAction parent;
    final ConfigInfo info;
    final rx.Scheduler.Worker subscription;

    ConfigApplyAction(ConfigLoadAction parent, ConfigInfo info, rx.Scheduler.Worker subscription) {
        this.parent = parent;
        this.info = info;
        this.subscription = subscription;
    }

    @Override
    public final void call() {
        // Both indices stay at -1 in the log when their section is skipped; for example, a null
        // gift version leaves gIndex at -1.
        int cIndex = -1;
        int gIndex = -1;
        if (info != null) {
            SLog.i("config:" + info.toString());
            //更新配置
            Integer version = info.getConfigVersion();
            Integer gVersion = info.getGiftVersion();
            if (version != null) {
                PreferenceHelper.getInstance().put("config_v", version);
                //进行版本检查
                if (version != 1) {
                    ConfigManager.getInstance().clear("Config");
                }
                cIndex = ConfigManager.getInstance().saveConfig(info);
            }
            //更新礼物配置
            if (gVersion != null) {
                PreferenceHelper.getInstance().put("gift_v", gVersion);
                List<Gift> giftList = info.getGifts();
                // A null or empty gift list still records gift_v, but it neither clears nor saves
                // any gifts.
                if (giftList != null && giftList.size() > 0) {
                    if (gVersion != 1) {
                        ConfigManager.getInstance().clear("gift");
                    }
                    gIndex = ConfigManager.getInstance().saveGifts(info.getGifts());
                }
            }
            SLog.i("cIndex:" + cIndex + ",gIndex:" + gIndex);
        }
        // Runs last on every path and releases the worker that ConfigLoadAction created for this
        // single task.
        subscription.unsubscribe();
    }
}
