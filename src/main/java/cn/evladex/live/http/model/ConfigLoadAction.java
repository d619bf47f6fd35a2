/*
 * Receives a ConfigInfo and hands it to ConfigApplyAction on a fresh Schedulers.io() worker, so
 * config storage runs off the calling thread. That action unsubscribes the worker once it
 * finishes.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.ConfigInfo;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ConfigLoadAction implements Action1 {
    final OtherAPIModel model;

    public ConfigLoadAction(OtherAPIModel model) {
        this.model = model;
    }

    @Override
    public final void call(Object result) {
        final ConfigInfo info = (ConfigInfo) result;
        final rx.Scheduler.Worker subscription = Schedulers.io().createWorker();
        subscription.schedule(new ConfigApplyAction(this, info, subscription));
    }
}
