/*
 * Wraps any error it receives in a SmileException and hands it to the view through onFlowerSent,
 * keeping no state beyond the presenter.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class FocusErrorAction implements Action1 {

    final LivePresenter presenter;

    FocusErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.mView.onFlowerSent(new SmileException(throwable));
    }
}
