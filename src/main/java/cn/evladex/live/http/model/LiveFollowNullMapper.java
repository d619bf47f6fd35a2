package cn.evladex.live.http.model;

import b.c.Func1;

public final class LiveFollowNullMapper implements Func1 {
    final LiveAPIModel model;

    public LiveFollowNullMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object obj) {
        // Ignores the input and always returns null.
        return null;
    }
}
