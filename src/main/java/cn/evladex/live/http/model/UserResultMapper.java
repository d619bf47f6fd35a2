/*
 * Unwraps a Result<User> to the User it carries and drops the wrapper. An item that is not a
 * Result fails the cast.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class UserResultMapper implements Func1 {
    final UserAPIModel model;

    public UserResultMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<User>) param).getData();
    }
}
