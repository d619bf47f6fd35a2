/*
 * Discards the remove-guard response and returns null, giving LiveAPIModel.removeGuard the item
 * for its Observable<Void>.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

final class RemoveGuardMapper implements Func1 {
    final LiveAPIModel model;

    RemoveGuardMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return null;
    }
}
