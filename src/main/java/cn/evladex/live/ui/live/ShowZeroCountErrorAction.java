/*
 * On error, the view receives a watch count of 0 together with the wrapped exception through
 * onWatchCountUpdated.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class ShowZeroCountErrorAction implements Action1 {

    final LivePresenter presenter;

    ShowZeroCountErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        presenter.mView.onWatchCountUpdated(0, new SmileException(throwable));

    }
}
