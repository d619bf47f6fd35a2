/*
 * Rx callback that hands an ID-verification result to the presenter's view and then removes the
 * loading indicator, so the result is shown before loading ends.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

import cn.evladex.live.bean.IDVerify;

final class BalanceIdVerifyAction implements Action1<IDVerify> {
  final BalancePresenter presenter;

  BalanceIdVerifyAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(IDVerify idVerify) {
    presenter.mView.showIdVerify(idVerify);
    presenter.mView.dismissLoading();
  }
}
