/*
 * Ends a failed report by hiding the loading dialog and showing the error's message as a toast;
 * the screen stays open for another submit.
 */
package cn.evladex.live.ui.live.report;

import rx.functions.Action1;

final class ReportErrorCallback implements Action1 {

    final ReportPresenter presenter;

    ReportErrorCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object error) {
        presenter.mView.dismissLoading();
        presenter.mView.showToast(((Throwable) error).getMessage());
    }
}
