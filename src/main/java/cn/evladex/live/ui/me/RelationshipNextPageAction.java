/*
 * Success callback for a next-page load: casts the stream value to Data and passes it to
 * onLoadSuccess together with the presenter's current page.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.base.Data;

final class RelationshipNextPageAction implements rx.functions.Action1 {
    final RelationshipPresenter presenter;

    RelationshipNextPageAction(RelationshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        Data data = (Data)result;
        this.presenter.mView.onLoadSuccess(this.presenter.page, data);
    }
}
