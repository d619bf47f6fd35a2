/*
 * RxJava error callback on the follow chain started by FocusClickListener. It reports through the
 * same onFocusAdded entry as success, with a SmileException wrapping the cause in place of null.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

/**
 * Logs the throwable's message before wrapping it for the view.
 */
final class FocusAddErrorAction implements Action1 {

    final LivePresenter presenter;

    FocusAddErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        SLog.e(throwable.getMessage());
        presenter.mView.onFocusAdded(new SmileException(throwable));
    }
}
