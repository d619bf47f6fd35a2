/*
 * Ends a successful report. The loading dialog is hidden first, then onReportSuccess shows a toast
 * and closes the activity.
 */
package cn.evladex.live.ui.live.report;

import rx.functions.Action1;

final class ReportSuccessCallback implements Action1 {

    final ReportPresenter presenter;

    ReportSuccessCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        presenter.mView.dismissLoading();
        presenter.mView.onReportSuccess();
    }
}
