/*
 * RxJava Func1 step that unwraps a response Result whose payload type is Void and hands that
 * payload on to the next operator in the chain.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class ForbidResultMapper implements Func1 {
    final LiveAPIModel model;

    public ForbidResultMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Returns the Void payload, which can only be null.
        return ((Result<Void>) param).getData();
    }
}
