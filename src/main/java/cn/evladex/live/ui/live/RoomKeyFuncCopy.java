package cn.evladex.live.ui.live;

import rx.functions.Func1;

public final class RoomKeyFuncCopy implements Func1 {

    final LivePresenter presenter;
    final String key;

    public RoomKeyFuncCopy(LivePresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    /**
     * Ignores the upstream value and returns the quit-chat-room call for the captured key, the
     * same as RoomKeyFunc.
     */
    @Override
    public final Object call(final Object result) {
        return this.presenter.quitChatRoom(key);
    }
}
