/*
 * Observer for the recharge-order request: on a result it hides loading and starts payment with
 * the returned PayParams; on failure it hides loading and shows the error message as a toast.
 */
package cn.evladex.live.ui.balance;

import rx.Observer;

import cn.evladex.live.service.pay.PayParams;

final class RechargeSubscriber implements Observer {
  final RechargePresenter presenter;

  RechargeSubscriber(RechargePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onNext(Object params) {
    PayParams order = (PayParams) params;
    presenter.mView.dismissLoading();
    presenter.mView.startPay(order);
  }

  @Override
  public final void onCompleted() {
  }

  @Override
  public final void onError(Throwable error) {
    presenter.mView.dismissLoading();
    presenter.mView.showToast(error.getMessage());
  }
}
