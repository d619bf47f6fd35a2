/*
 * Failure end of reportShare's chain. It hides the loading indicator and reports 0 with the
 * wrapped error through onLuckyDrawWon.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class ShowCountErrorAction implements Action1 {

    final LivePresenter presenter;

    ShowCountErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        // If the view has already gone, both calls are skipped.
        if (presenter.mView != null) {
            presenter.mView.dismissLoading();
            presenter.mView.onLuckyDrawWon(0, new SmileException(throwable));
        }
    }
}
