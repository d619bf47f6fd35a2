/*
 * An Rx error callback that wraps the throwable in a SmileException for logging, then clears every
 * subscription held by the presenter.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

public final class LogSmileErrorClearRxAction implements Action1 {
    final LivePresenter presenter;

    public LogSmileErrorClearRxAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        SLog.e(new SmileException((Throwable) obj));
        presenter.mRxFactory.clear();
    }
}
