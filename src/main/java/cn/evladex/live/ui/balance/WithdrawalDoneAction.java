/*
 * RxJava success callback for the balance presenter. Any emitted value hides the view's loading
 * indicator and then reports completion through showError with no error.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class WithdrawalDoneAction implements Action1<Object> {
  final BalancePresenter presenter;

  WithdrawalDoneAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Object value) {
    presenter.mView.dismissLoading();
    // Passes a null error, so showError must handle null.
    presenter.mView.showError((SmileException)null);
  }
}
