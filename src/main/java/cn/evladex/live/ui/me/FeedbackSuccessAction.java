/*
 * Rx success callback for feedback submission: hides loading, then calls onSubmitResult with null,
 * where the error action passes a SmileException.
 */
package cn.evladex.live.ui.me;

final class FeedbackSuccessAction implements rx.functions.Action1 {
    final FeedbackPresenter presenter;

    FeedbackSuccessAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onSubmitResult(null);
    }
}
