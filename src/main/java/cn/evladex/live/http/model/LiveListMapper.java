/*
 * Unwraps a Result<Data<Live>> to its Data<Live> page and drops the Result wrapper, so subscribers
 * see the page directly.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class LiveListMapper implements Func1 {
    final LiveAPIModel model;

    public LiveListMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<Data<Live>>) param).getData();
    }
}
