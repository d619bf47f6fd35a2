/*
 * Rx error callback for feedback submission: hides the loading indicator, then reports the failure
 * to the view wrapped in a SmileException.
 */
package cn.evladex.live.ui.me;

import cn.garratec.SmileException;

final class FeedbackErrorAction implements rx.functions.Action1 {
    final FeedbackPresenter presenter;

    FeedbackErrorAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        // The stream hands over the Throwable as a plain Object; the success action passes null
        // where this passes the wrapped error.
        Throwable error = (Throwable)result;
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onSubmitResult(new SmileException(error));
    }
}
