/*
 * Reports a failed balance query to the view as a null balance plus the wrapped error;
 * LivePresenter.loadBalance pairs it with ShowBalanceAction.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class FlowerErrorAction implements Action1 {

    final LivePresenter presenter;

    FlowerErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;

        presenter.mView.onBalanceLoaded((Integer) null, new SmileException(throwable));
    }
}
