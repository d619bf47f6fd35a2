package cn.evladex.live.ui.live;

import rx.functions.Func1;

public final class RoomKeyFunc implements Func1 {
    final LivePresenter presenter;
    final String key;

    public RoomKeyFunc(LivePresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    /**
     * Ignores the upstream value and returns the quit-chat-room call for the key captured at
     * construction.
     */
    @Override
    public final Object call(Object result) {
        return this.presenter.quitChatRoom(key);
    }
}
