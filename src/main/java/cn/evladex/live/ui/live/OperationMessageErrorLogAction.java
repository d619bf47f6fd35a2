/*
 * Error handler for the operation-message send: it logs the throwable's message with a fixed
 * prefix and tells the view nothing.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class OperationMessageErrorLogAction implements Action1 {

    final LivePresenter presenter;

    OperationMessageErrorLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        SLog.i("sendOperationMessage error:" + throwable.getMessage());
    }
}
