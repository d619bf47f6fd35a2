/*
 * Success callback for loadMore: casts the stream value to Data<Rank> and passes it to showRanks
 * with the presenter's already advanced page number.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.base.Data;

final class RankLoadMoreAction implements rx.functions.Action1 {
    final RankListPresenter presenter;

    RankLoadMoreAction(RankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object arg) {
        Data<Rank> result = (Data)arg;
        presenter.mView.showRanks(presenter.page, result);
    }
}
