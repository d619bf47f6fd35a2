/*
 * Unwraps a Result<User> to the User it carries. An item that is not a Result fails the cast.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class LiveUserMapper implements Func1 {
    final LiveAPIModel model;

    public LiveUserMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<User>) param).getData();
    }
}
