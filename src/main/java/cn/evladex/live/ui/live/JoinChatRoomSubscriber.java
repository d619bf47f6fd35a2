/*
 * OnSubscribe that, when subscribed, asks RongIMClient to join chat room roomId and passes the
 * subscriber to JoinRoomCallback, which receives the outcome.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import io.rong.imlib.RongIMClient;

final class JoinChatRoomSubscriber implements Observable.OnSubscribe {

    final LivePresenter presenter;
    final String roomId;

    JoinChatRoomSubscriber(LivePresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public void call(Object o) {

        Subscriber subscriber = (Subscriber) o;
        // A subscriber that has already unsubscribed triggers no join request.
        if (!subscriber.isUnsubscribed()) {
            RongIMClient.getInstance().joinChatRoom(roomId, -1, new JoinRoomCallback(JoinChatRoomSubscriber.this, subscriber));
        }


    }
}
