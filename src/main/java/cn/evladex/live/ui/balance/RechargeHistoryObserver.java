package cn.evladex.live.ui.balance;

import b.i_2;

import cn.evladex.live.http.base.Data;

final class RechargeHistoryObserver implements i_2<Data> {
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
     * mView must implement PayHistoryContract.RechargeHistoryView for this cast to succeed.
     */
    @Override
    public final void onNext(Data rechargeRecordData) {
        presenter.mView.dismissLoading();
        ((PayHistoryContract.RechargeHistoryView) presenter.mView).showRecords(rechargeRecordData);
    }
}
