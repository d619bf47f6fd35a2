/*
 * A mapping step that ignores the value it receives and replaces it with a "quit" message for the
 * given live room, sent through the presenter's model.
 */
package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Func1;

public final class QuitLiveFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;

    public QuitLiveFunc(LivePresenter presenter, Live live) {
        this.presenter = presenter;
        this.live = live;
    }

    @Override
    public final Object call(final Object result) {
        return presenter.mModel.sendOtherMessage("quit", 0, live);
    }
}
