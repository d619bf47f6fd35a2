/*
 * Rx success handler that forwards the Data to the SearchResultPresenter's view, using the page
 * fixed at construction rather than the presenter's current page.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.http.base.Data;

/**
 * Reports the page that the request asked for.
 */
final class FocusDataCallback implements rx.functions.Action1 {
    final SearchResultPresenter presenter;
    final int page;

    FocusDataCallback(SearchResultPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onDataLoaded(page, (Data) obj);
    }
}
