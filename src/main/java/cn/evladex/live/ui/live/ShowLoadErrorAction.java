package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

/**
 * Logs the throwable's message before wrapping it for the view.
 */
final class ShowLoadErrorAction implements Action1 {

    final LivePresenter presenter;

    ShowLoadErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        SLog.e(throwable.getMessage());
        presenter.mView.onFocusAdded(new SmileException(throwable));
    }
}
