/*
 * An Observable source that leaves the given chat room when subscribed. The result arrives through
 * QuitRoomCallback.
 */
package cn.evladex.live.ui.live;

import io.rong.imlib.RongIMClient;

import rx.Observable;
import rx.Subscriber;

final class QuitChatRoomAction implements Observable.OnSubscribe {
    final LivePresenter presenter;
    final String roomId;

    QuitChatRoomAction(LivePresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        // No quit request is made if the subscriber has already unsubscribed, so nobody is left
        // waiting for a callback.
        if (!subscriber.isUnsubscribed()) {
            RongIMClient.getInstance().quitChatRoom(roomId, new QuitRoomCallback(this, subscriber));
        }
    }
}
