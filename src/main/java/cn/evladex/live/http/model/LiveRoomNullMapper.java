package cn.evladex.live.http.model;

import b.c.Func1;

public final class LiveRoomNullMapper implements Func1 {
    final LiveAPIModel model;

    public LiveRoomNullMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Ignores the input and always returns null.
        return null;
    }
}
