package cn.evladex.live.ui.home;

import cn.garratec.SmileException;

/**
 * Wraps the received Throwable in a SmileException before reporting it with the page that the
 * request asked for, and steps the presenter's page back so that page is asked for again.
 */
final class FocusErrorCallback implements rx.functions.Action1 {
    final SearchResultPresenter presenter;
    final int page;

    FocusErrorCallback(SearchResultPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void call(Object obj) {
        presenter.page = page - 1;
        presenter.mView.onLoadError(page, new SmileException((Throwable) obj));
    }
}
