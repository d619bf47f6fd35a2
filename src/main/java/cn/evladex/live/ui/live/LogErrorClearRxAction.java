/*
 * An Rx error callback that logs the throwable's message and then clears the presenter's
 * subscriptions.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

public final class LogErrorClearRxAction implements Action1 {
    final LivePresenter presenter;

    public LogErrorClearRxAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        Throwable e = (Throwable) obj;
        SLog.e(e.getMessage());
        presenter.mRxFactory.clear();
    }
}
