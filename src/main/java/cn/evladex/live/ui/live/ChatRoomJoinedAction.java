/*
 * RxJava callback for the live presenter that passes each emitted Rong IM error code to the view's
 * onChatRoomJoined. An item of any other type throws ClassCastException.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import io.rong.imlib.RongIMClient;

final class ChatRoomJoinedAction implements Action1 {

    final LivePresenter presenter;

    ChatRoomJoinedAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // Every item is cast to an error code and forwarded to the view.
        RongIMClient.ErrorCode code = (RongIMClient.ErrorCode) o;
        presenter.mView.onChatRoomJoined(code);
    }
}
