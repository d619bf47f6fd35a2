/*
 * An Rx error callback that clears the presenter's subscriptions and then logs the throwable's
 * message.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

public final class ErrorClearRxAction implements Action1 {
    final LivePresenter presenter;

    public ErrorClearRxAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        // The error handler slot receives the failure, so the cast to Throwable holds.
        Throwable e = (Throwable) obj;
        presenter.mRxFactory.clear();
        SLog.e(e.getMessage());
    }
}
