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
     * An error only hides the loading indicator, and the user is shown no message.
     */
    @Override
    public final void onError(Throwable throwable) {
        presenter.mView.dismissLoading();
    }

    /**
     * mView must implement PayHistoryContract.PayHistoryView for this cast to succeed.
     */
    @Override
    public final void onNext(Data rechargeRecordData) {
        presenter.mView.dismissLoading();
        ((PayHistoryContract.PayHistoryView) presenter.mView).showRecords(rechargeRecordData);
    }
}
