package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Result;

import b.c.Func1;

public final class LiveMapper implements Func1 {
    final LiveAPIModel model;

    public LiveMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Unwraps a Result into its Live payload.
        return ((Result<Live>) param).getData();
    }
}
