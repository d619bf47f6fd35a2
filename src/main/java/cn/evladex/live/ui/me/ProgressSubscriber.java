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
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        this.presenter.mView.onUploadProgress(((Integer) obj).intValue());
    }
}
