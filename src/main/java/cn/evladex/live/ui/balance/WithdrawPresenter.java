/*
 * Loads pages of withdrawal applications for the income view. subscribe() does nothing, so nothing
 * loads until loadDrawalApplys is called.
 */
package cn.evladex.live.ui.balance;

import rx.Observer;

import cn.evladex.live.bean.DrawalApply;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.OrderAPIModel;

public final class WithdrawPresenter extends IncomeContract.IncomePresenter {

    @Override
    public final void subscribe() {
    }

    /**
     * 加载提现历史
     */
    public final void loadDrawalApplys(int pageNumber) {
        mView.showLoading();
        // Requests 20 entries of the given page, unwraps them with ApiResultMap, switches
        // schedulers through OrderAPIModel and keeps the subscription in mRxFactory.
        mRxFactory.add(OrderAPIModel.applySchedulers(mModel.getService().getDrawalList(pageNumber, 20)
                .map(new ApiResultMap<Data<DrawalApply>>()))
                .subscribe(drawalObserver));
    }

    /**
     * Every loadDrawalApplys call shares this single observer instance.
     */
    private Observer<Data<DrawalApply>> drawalObserver = new WithdrawObserver(this);
}
