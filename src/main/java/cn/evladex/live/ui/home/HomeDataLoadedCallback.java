/*
 * Passes loaded Data to the view with the presenter's pageNumber as read when the result arrives;
 * refresh() subscribes it after resetting pageNumber to 1.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.http.base.Data;

final class HomeDataLoadedCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeDataLoadedCallback(HomeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onDataLoaded(presenter.pageNumber, (Data) obj);
    }
}
