/*
 * Success handler that ignores the emitted item and writes one fixed log line; nothing reaches the
 * view.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class FocusSuccessLogAction implements Action1 {

    final LivePresenter presenter;

    FocusSuccessLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        SLog.i("sendFocusMessage success");
    }
}
