/*
 * RxJava error callback for the balance presenter that logs the message, hides loading, and
 * reports through the same showError entry the success path uses, this time with a real error.
 */
package cn.evladex.live.ui.balance;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

final class WithdrawalErrorAction implements Action1<Throwable> {
  final BalancePresenter presenter;

  WithdrawalErrorAction(BalancePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(Throwable throwable) {
    SLog.e(throwable.getMessage());
    presenter.mView.dismissLoading();
    // Wraps the throwable so the view receives a SmileException.
    presenter.mView.showError(new SmileException(throwable));
  }
}
