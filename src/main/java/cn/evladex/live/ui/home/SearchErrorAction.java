/*
 * Error handler for a first-page search. It wraps the throwable in a SmileException and reports it
 * with the page captured when the request was made.
 */
package cn.evladex.live.ui.home;

import cn.garratec.SmileException;

final class SearchErrorAction implements rx.functions.Action1 {
    SearchErrorAction(SearchResultPresenter searchResultPresenter, int page) {
        this.presenter = searchResultPresenter;
        this.page = page;
    }

    @Override
    public final void call(Object error) {
        Throwable throwable = (Throwable) error;
        presenter.mView.onLoadError(page, new SmileException(throwable));
    }
    final SearchResultPresenter presenter;
    final int page;
}
