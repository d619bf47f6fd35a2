/*
 * Bridges the result of leaving a chat room into an Rx subscriber.
 */
package cn.evladex.live.ui.live;

import cn.garratec.util.SLog;

import io.rong.imlib.RongIMClient;

import rx.Subscriber;

final class QuitRoomCallback extends RongIMClient.OperationCallback{
    final QuitChatRoomAction outer;
    final Subscriber subscriber;

    QuitRoomCallback(QuitChatRoomAction outer, Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public final void onSuccess() {
        SLog.i("quit room success");
        // Success emits null and completes.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        SLog.i("quit room:"+errorCode.getMessage());
        // Failure also arrives as onNext, carrying the ErrorCode followed by completion, so
        // subscribers never see onError from this callback.
        subscriber.onNext(errorCode);
        subscriber.onCompleted();
    }
}
