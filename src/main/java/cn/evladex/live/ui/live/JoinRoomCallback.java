/*
 * Bridges the result of joining a chat room into an Rx subscriber.
 */
package cn.evladex.live.ui.live;

import cn.garratec.util.SLog;

import io.rong.imlib.RongIMClient;

import rx.Subscriber;

final class JoinRoomCallback extends RongIMClient.OperationCallback{
    final JoinChatRoomSubscriber outer;
    final Subscriber subscriber;

    JoinRoomCallback(JoinChatRoomSubscriber outer, Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public final void onSuccess() {
        SLog.i("join room success");
        // Success emits null and completes the stream.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        SLog.i("join room error:"+errorCode.getValue());
        // A failure is emitted as a normal onNext value carrying the ErrorCode rather than through
        // onError. Downstream must check the value, and the stream completes either way.
        subscriber.onNext(errorCode);
        subscriber.onCompleted();
    }
}
