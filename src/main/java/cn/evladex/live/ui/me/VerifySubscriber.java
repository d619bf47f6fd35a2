/*
 * Observer of the verification submission: success hides loading and shows the submit success
 * state, while an error is logged with SLog, hides loading and is toasted.
 */
package cn.evladex.live.ui.me;

import cn.garratec.util.SLog;
import rx.Observer;

final class VerifySubscriber implements Observer {
    final AuthPresenterImpl presenter;

    VerifySubscriber(AuthPresenterImpl authPresenterImpl) {
        this.presenter = authPresenterImpl;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        SLog.e(e.getMessage());
        this.presenter.mView.dismissLoading();
        this.presenter.mView.showToast(e.getMessage());
    }

    @Override
    public final void onNext(Object result) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.showSubmitSuccess();
    }
}
