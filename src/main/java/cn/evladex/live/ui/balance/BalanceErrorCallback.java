/*
 * On a failed balance load, logs the original error message, then gives the view a new throwable
 * with a fixed message instead of the original one.
 */
package cn.evladex.live.ui.balance;

import cn.garratec.util.SLog;

final class BalanceErrorCallback implements rx.functions.Action1<Throwable> {
    final RechargePresenter presenter;

    BalanceErrorCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        SLog.e(throwable.getMessage());
        presenter.mView.showError(new Throwable("获取用户余额失败"));
    }
}
