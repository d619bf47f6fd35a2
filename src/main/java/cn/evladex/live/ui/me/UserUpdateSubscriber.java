/*
 * Observer of a profile update request that ignores the response value: success hides loading and
 * calls onUploadSuccess, failure hides loading and toasts the message.
 */
package cn.evladex.live.ui.me;

import rx.Observer;

final class UserUpdateSubscriber implements Observer {
    final EditUserPresenter presenter;

    UserUpdateSubscriber(EditUserPresenter editUserPresenter) {
        this.presenter = editUserPresenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.showToast(e.getMessage());
    }

    @Override
    public final void onNext(Object result) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onUploadSuccess();
    }
}
