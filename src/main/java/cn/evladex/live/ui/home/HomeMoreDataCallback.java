/*
 * Reports a loadMore() result to the view with the page fixed when the request was made, so a
 * refresh started meanwhile does not change it.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.http.base.Data;

final class HomeMoreDataCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;
    final int page;

    HomeMoreDataCallback(HomeListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onDataLoaded(page, (Data) obj);
    }
}
