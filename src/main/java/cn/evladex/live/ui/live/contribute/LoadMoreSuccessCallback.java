/*
 * Passes a successfully loaded later page to the view. The page label is the presenter's page as
 * read when the result arrives, after loadMore has advanced it.
 */
package cn.evladex.live.ui.live.contribute;

import cn.evladex.live.http.base.Data;
import rx.functions.Action1;

final class LoadMoreSuccessCallback implements Action1 {

    final BubbleContributePresenter presenter;

    LoadMoreSuccessCallback(BubbleContributePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        Data data = (Data) result;
        presenter.mView.showRanks(presenter.page, data);
    }
}
