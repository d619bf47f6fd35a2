/*
 * A raw Func1 without type arguments, so it fits any map step; it keeps the LiveAPIModel passed to
 * its constructor.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

public final class FlowerResultMapper implements Func1 {
    final LiveAPIModel model;

    public FlowerResultMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object obj) {
        // Ignores the input and always returns null.
        return null;
    }
}
