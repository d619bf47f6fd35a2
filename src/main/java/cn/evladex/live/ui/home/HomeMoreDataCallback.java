package cn.evladex.live.ui.home;

import cn.evladex.live.http.base.Data;

final class HomeMoreDataCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeMoreDataCallback(HomeListPresenter homelistpresenter) {
        presenter = homelistpresenter;
    }

    @Override
    public final void call(Object obj) {
        // Uses the same view call as a refresh; only the page number differs.
        presenter.mView.onDataLoaded(presenter.pageNumber, (Data) obj);
    }
}
