/*
 * Loads pages of recharge records for the history view. subscribe() does nothing, so records load
 * only when loadRechargeList is called.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.model.OrderAPIModel;

public final class RechargeHistoryPresenter extends PayHistoryContract.PayHistoryPresenter {
    @Override
    public final void subscribe() {

    }

    public final void loadRechargeList(int pageNumber) {
        mView.showLoading();
        // Each call asks for one page of 20 records, unwraps the result through ApiResultMap and
        // keeps the subscription in mRxFactory, with a fresh observer per call.
        mRxFactory.add(OrderAPIModel.applySchedulers(mModel.getService().getRechargeList(pageNumber, 20)
                .map(new ApiResultMap<>()))
                .subscribe(new RechargeHistoryObserver(this)));
    }

}
