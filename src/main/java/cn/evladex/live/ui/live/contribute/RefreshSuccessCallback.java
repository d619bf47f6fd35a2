/*
 * Hands a refreshed page to the view with the page number that refresh set; showRanks records the
 * total and passes the results to onSuccess.
 */
package cn.evladex.live.ui.live.contribute;

import cn.evladex.live.http.base.Data;
import rx.functions.Action1;

final class RefreshSuccessCallback implements Action1 {

    final BubbleContributePresenter presenter;

    RefreshSuccessCallback(BubbleContributePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        Data data = (Data) result;
        presenter.mView.showRanks(presenter.page, data);
    }
}
