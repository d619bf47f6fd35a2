package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

public final class LogSmileErrorAction implements Action1 {
    final LivePresenter presenter;

    public LogSmileErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        // Same steps as LogSmileErrorClearRxAction: log the wrapped Throwable, then clear
        // RxFactory.
        SLog.e(new SmileException((Throwable) obj));
        presenter.mRxFactory.clear();
    }
}
