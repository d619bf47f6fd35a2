/*
 * RxJava Func1 step that unwraps a response Result into the Live it carries, so later operators
 * and subscribers receive the Live, not the wrapper.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class PlayUrlMapper implements Func1 {
    final LiveAPIModel model;

    public PlayUrlMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Unwraps a Result into its Live payload.
        return ((Result<Live>) param).getData();
    }
}
