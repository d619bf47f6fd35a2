package cn.evladex.live.ui.home;

import cn.evladex.live.http.base.Data;

/**
 * Reports presenter.page as read when this fires, not when the request started.
 */
final class FocusDataCallback implements rx.functions.Action1 {
    final SearchResultPresenter presenter;

    FocusDataCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onDataLoaded(presenter.page, (Data) obj);
    }
}
