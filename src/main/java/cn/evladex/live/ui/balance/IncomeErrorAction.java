/*
 * RxJava error callback for the balance presenter that toasts the throwable's message on the
 * presenter's view, passing a null message through unchanged.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

final class IncomeErrorAction implements Action1<Throwable> {
  final BalancePresenter presenter;

  IncomeErrorAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    // Shows the message only. Nothing is logged and loading is not dismissed.
    presenter.mView.showToast(throwable.getMessage());
  }
}
