package cn.evladex.live.ui.me;

/**
 * Reports the failure with the already advanced page and does not log it.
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
    }
}
