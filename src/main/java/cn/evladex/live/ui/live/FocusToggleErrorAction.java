/*
 * RxJava error callback for a follow toggle. The follow flag fixed at construction reaches the
 * view unchanged, while FocusToggledAction inverts it, so on failure the view gets the original
 * flag and on success its opposite.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

/**
 * Hides loading first, then forwards follow unchanged with the wrapped error.
 */
final class FocusToggleErrorAction implements Action1 {

    final LivePresenter presenter;
    final boolean follow;

    FocusToggleErrorAction(LivePresenter presenter, boolean follow) {
        this.presenter = presenter;
        this.follow = follow;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.mView.dismissLoading();
        presenter.mView.onFocusToggled(follow, new SmileException(throwable));
    }
}
