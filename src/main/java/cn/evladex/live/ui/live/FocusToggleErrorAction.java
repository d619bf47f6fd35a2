package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

/**
 * Hides loading first, then forwards flag unchanged with the wrapped error.
 */
final class FocusToggleErrorAction implements Action1 {

    final LivePresenter presenter;
    final boolean flag;

    FocusToggleErrorAction(LivePresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.mView.dismissLoading();
        presenter.mView.onFocusToggled(flag, new SmileException(throwable));
    }
}
