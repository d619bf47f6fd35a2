package cn.evladex.live.http.model;

import cn.evladex.live.bean.ConfigInfo;

import b.c.Action1;

public final class ConfigLoadAction implements Action1 {
    final OtherAPIModel model;

    public ConfigLoadAction(OtherAPIModel model) {
        this.model = model;
    }

    @Override
    public final void call(Object result) {
        final ConfigInfo info = (ConfigInfo) result;
        // The subscription is handed to ConfigApplyAction, which unsubscribes it after the config
        // is applied.
        final b.k.a_2 subscription = b.g.a_2.b().a();
        subscription.a(new ConfigApplyAction(this, info, subscription));
    }
}
