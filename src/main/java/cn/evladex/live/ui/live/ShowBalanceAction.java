/*
 * Rx success step for a balance query; the item is cast to Integer first, so any other type throws
 * before the view is reached.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

/**
 * Passes the queried balance to the flower view callback with a null error.
 */
final class ShowBalanceAction implements Action1 {

    final LivePresenter presenter;

    ShowBalanceAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Integer balance = (Integer) o;
        presenter.mView.onBalanceLoaded(balance, null);
    }
}
