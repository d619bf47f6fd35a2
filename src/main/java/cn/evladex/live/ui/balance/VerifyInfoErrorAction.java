/*
 * RxJava error callback for the balance presenter. The throwable's message goes to SLog and then
 * to a toast on the view, after which loading is hidden.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class VerifyInfoErrorAction implements Action1<Throwable> {
  final BalancePresenter presenter;

  VerifyInfoErrorAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    SLog.e(throwable.getMessage());
    // Shows the message and also dismisses loading, unlike IncomeErrorAction.
    presenter.mView.showToast(throwable.getMessage());
    presenter.mView.dismissLoading();
  }
}
