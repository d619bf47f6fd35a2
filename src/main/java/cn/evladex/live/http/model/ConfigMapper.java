/*
 * Unwraps a Result<ConfigInfo> to its ConfigInfo payload and drops the wrapper. An item that is
 * not a Result fails the cast with ClassCastException.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class ConfigMapper implements Func1 {
    final OtherAPIModel model;

    public ConfigMapper(OtherAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<ConfigInfo>) param).getData();
    }
}
