/*
 * On a successful balance load, converts the balance value to a long and passes it to the recharge
 * presenter's view for display.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.bean.Balance;

final class BalanceCallback implements rx.functions.Action1<Balance> {
    final RechargePresenter presenter;

    BalanceCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Balance balance) {
        presenter.mView.showBalance(balance.getBalance().longValue());
    }
}
