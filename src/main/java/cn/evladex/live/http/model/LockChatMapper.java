/*
 * Discards the chat-lock response and returns null, giving LiveAPIModel.lockChat the item for its
 * Observable<Void>.
 */
package cn.evladex.live.http.model;

import rx.functions.Func1;

final class LockChatMapper implements Func1 {
    final LiveAPIModel model;

    LockChatMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return null;
    }
}
