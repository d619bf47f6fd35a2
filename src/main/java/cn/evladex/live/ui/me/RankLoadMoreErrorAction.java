package cn.evladex.live.ui.me;

/**
 * Reports the failure with the already advanced page and does not log it; then steps the page back,
 * so that the next load more asks for the failed page again.
 */
final class RankLoadMoreErrorAction implements rx.functions.Action1 {
    final RankListPresenter presenter;

    RankLoadMoreErrorAction(RankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object arg) {
        Throwable t = (Throwable)arg;
        presenter.mView.showRankError(presenter.page, t);
        presenter.page -= 1;
    }
}
