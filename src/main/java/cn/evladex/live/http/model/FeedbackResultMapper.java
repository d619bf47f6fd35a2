/*
 * A raw Func1 without type arguments, so a caller needs no casts to place it; it keeps the
 * OtherAPIModel given at construction.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

public final class FeedbackResultMapper implements Func1 {
    final OtherAPIModel model;

    public FeedbackResultMapper(OtherAPIModel model) {
        this.model = model;
    }

    /**
     * Ignores the input and always returns null.
     */
    @Override
    public final Object call(Object param) {
        return null;
    }
}
