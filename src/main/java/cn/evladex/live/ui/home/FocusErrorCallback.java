package cn.evladex.live.ui.home;

import cn.garratec.SmileException;

/**
 * Wraps the received Throwable in a SmileException before reporting it with the current page.
 */
final class FocusErrorCallback implements rx.functions.Action1 {
    final SearchResultPresenter presenter;

    FocusErrorCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onLoadError(presenter.page, new SmileException((Throwable) obj));
    }
}
