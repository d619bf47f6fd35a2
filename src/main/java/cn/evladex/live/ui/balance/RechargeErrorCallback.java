/*
 * On a failed recharge data load, hides the loading indicator, shows the error's own message as a
 * toast and writes the same message to the log.
 */
package cn.evladex.live.ui.balance;

import cn.garratec.util.SLog;

final class RechargeErrorCallback implements rx.functions.Action1<Throwable> {
    final RechargePresenter presenter;

    RechargeErrorCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        presenter.mView.dismissLoading();
        presenter.mView.showToast(throwable.getMessage());
        SLog.e(throwable.getMessage());
    }
}
