/*
 * Rx callback that forwards an Income result to the presenter's view; unlike the ID-verification
 * action, it leaves the loading indicator as it is.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

import cn.evladex.live.bean.Income;

final class BalanceIncomeAction implements Action1<Income> {
  final BalancePresenter presenter;

  BalanceIncomeAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Income income) {
    presenter.mView.showIncome(income);
  }
}
