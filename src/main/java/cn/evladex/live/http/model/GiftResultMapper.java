/*
 * RxJava Func1 step that drops whatever response reaches it and emits null, so subscribers learn
 * only that an item arrived.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

public final class GiftResultMapper implements Func1 {
    final LiveAPIModel model;

    public GiftResultMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Ignores the input and always returns null.
        return null;
    }
}
