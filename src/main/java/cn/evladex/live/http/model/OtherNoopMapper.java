package cn.evladex.live.http.model;

import rx.functions.Func1;

public final class OtherNoopMapper implements Func1 {
    final OtherAPIModel model;

    public OtherNoopMapper(OtherAPIModel model) {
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
