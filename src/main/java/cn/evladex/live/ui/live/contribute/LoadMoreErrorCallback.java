package cn.evladex.live.ui.live.contribute;

import rx.functions.Action1;

final class LoadMoreErrorCallback implements Action1 {

    final BubbleContributePresenter presenter;

    LoadMoreErrorCallback(BubbleContributePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The error carries the page that was requested, already incremented; the page then steps
     * back, so the next load-more asks for the failed page again.
     */
    @Override
    public final void call(Object error) {
        presenter.mView.showError(presenter.page, ((Throwable) error));
        presenter.page--;
    }
}
