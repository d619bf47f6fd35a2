/*
 * Error handler for the other-message send: it logs the throwable's message with a fixed prefix
 * and tells the view nothing.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class OtherMessageErrorLogAction implements Action1 {

    final LivePresenter presenter;

    OtherMessageErrorLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        SLog.i("sendOtherMessage error:" + throwable.getMessage());
    }
}
