/*
 * Ignores its input and returns null, for user chains that only need a Void item.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

public final class UserNoopMapper implements Func1 {
    final UserAPIModel model;

    public UserNoopMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return null;
    }
}
