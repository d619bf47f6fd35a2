/*
 * Observer for the password login request. On a result it stores the user in SessionManager,
 * closes the loading dialog and tells the view it succeeded. On an error it closes the dialog and
 * toasts the error message.
 */
package cn.evladex.live.ui.login;

import rx.Observer;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

final class LoginSubscriber implements Observer {
    final LoginPresenterImpl presenter;

    LoginSubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object object) {
        // The cast relies on the stream emitting User objects after ApiResultMap; the user is
        // stored before onSuccess because LoginActivity.onSuccess reads it back from
        // SessionManager.
        User user = (User) object;
        //登录成功
        SessionManager.getInstance().setUser(user);
        presenter.mView.dismissLoading();
        presenter.mView.onSuccess();
    }

    @Override
    public final void onCompleted() {}

    @Override
    public final void onError(Throwable e) {
        //登录失败
        presenter.mView.dismissLoading();
        presenter.mView.showToast(e.getMessage());
    }
}
