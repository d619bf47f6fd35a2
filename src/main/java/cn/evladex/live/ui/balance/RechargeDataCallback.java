/*
 * Receives loaded recharge data for the presenter. It hides the loading indicator before handing
 * the whole data object to the view's product list.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.http.base.Data;

/**
 * Handles product data on success.
 */
final class RechargeDataCallback implements rx.functions.Action1<Data> {
    final RechargePresenter presenter;

    RechargeDataCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Data data) {
        presenter.mView.dismissLoading();
        presenter.mView.showProducts(data);
    }
}
