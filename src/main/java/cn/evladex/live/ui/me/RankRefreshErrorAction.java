/*
 * Failure callback for refresh: logs the throwable's text through SLog, then reports it with the
 * current page; unlike the load-more error action, it leaves page unchanged.
 */
package cn.evladex.live.ui.me;

import cn.garratec.util.SLog;

final class RankRefreshErrorAction implements rx.functions.Action1 {
    final RankListPresenter presenter;

    RankRefreshErrorAction(RankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object arg) {
        Throwable t = (Throwable)arg;
        SLog.e(t.toString());
        presenter.mView.showRankError(presenter.page, t);
    }
}
