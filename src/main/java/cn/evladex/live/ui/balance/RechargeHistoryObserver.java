package cn.evladex.live.ui.balance;

import rx.Observer;

import cn.evladex.live.http.base.Data;

final class RechargeHistoryObserver implements Observer<Data> {
    final RechargeHistoryPresenter presenter;

    RechargeHistoryObserver(RechargeHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    /**
     * An error hides the loading indicator and is shown as a toast, which also ends the list's
     * refresh.
     */
    @Override
    public final void onError(Throwable throwable) {
        presenter.mView.dismissLoading();
        presenter.mView.showToast(throwable.getMessage());
    }

    @Override
    public final void onNext(Data rechargeRecordData) {
        presenter.mView.dismissLoading();
        presenter.mView.showRecords(rechargeRecordData);
    }
}
