/*
 * Delivers withdrawal list results to the withdraw presenter's view. Either outcome first hides
 * the loading indicator. A page then goes to showIncome, or the throwable goes unchanged to
 * showError. Completion is ignored.
 */
package cn.evladex.live.ui.balance;

import rx.Observer;

import cn.evladex.live.bean.DrawalApply;
import cn.evladex.live.http.base.Data;

final class WithdrawObserver implements Observer<Data<DrawalApply>> {
    final WithdrawPresenter presenter;

    WithdrawObserver(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable throwable) {
        presenter.mView.dismissLoading();
        presenter.mView.showError(throwable);
    }

    @Override
    public final void onNext(Data<DrawalApply> drawalApplyData) {
        presenter.mView.dismissLoading();
        presenter.mView.showIncome(drawalApplyData);
    }
}
