package cn.evladex.live.http.model;

import b.c.Func1;

public final class LiveCompletionMapper implements Func1 {
    final LiveAPIModel model;

    public LiveCompletionMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Ignores the input and always returns null.
        return null;
    }
}
