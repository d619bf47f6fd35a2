/*
 * Error handler that only logs the failure message with a sendFocusMessage prefix, so the view
 * never learns of the error.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class FocusErrorLogAction implements Action1 {

    final LivePresenter presenter;

    FocusErrorLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        SLog.i("sendFocusMessage error:" + throwable.getMessage());
    }
}
