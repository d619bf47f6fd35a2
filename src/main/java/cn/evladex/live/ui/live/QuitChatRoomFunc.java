/*
 * RxJava Func1 step for the live presenter that turns any upstream item into the presenter's
 * quitChatRoom result, so the room exit runs only after the earlier step emits.
 */
package cn.evladex.live.ui.live;

import rx.functions.Func1;

public final class QuitChatRoomFunc implements Func1 {
    final LivePresenter presenter;
    final String roomId;

    public QuitChatRoomFunc(LivePresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    /**
     * Ignores the upstream value and returns the quit-chat-room call for the roomId captured at
     * construction.
     */
    @Override
    public final Object call(Object result) {
        return this.presenter.quitChatRoom(roomId);
    }
}
