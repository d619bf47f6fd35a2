/*
 * Receives upload progress as Integer percentages and passes each to the view's onUploadProgress;
 * completion and errors are ignored.
 */
package cn.evladex.live.ui.me;

import rx.Subscriber;

final class ProgressSubscriber extends Subscriber {
    final EditUserPresenter presenter;

    ProgressSubscriber(EditUserPresenter editUserPresenter) {
        this.presenter = editUserPresenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object result) {
        this.presenter.mView.onUploadProgress(((Integer) result).intValue());
    }
}
