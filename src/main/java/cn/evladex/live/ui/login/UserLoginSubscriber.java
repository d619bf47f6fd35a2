/*
 * Observer for the sign-in that ThirdPartyLoginSubscriber sends after code 1001. On a result it
 * closes the loading dialog, stores the new user in SessionManager and calls onSuccess, which
 * opens MainActivity. On an error it closes the dialog and toasts the message.
 */
package cn.evladex.live.ui.login;

import rx.Observer;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

final class UserLoginSubscriber implements Observer {
    final LoginPresenterImpl presenter;
    
    UserLoginSubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onNext(Object object) {
        User info = (User) object;
        //登录成功
        presenter.mView.dismissLoading();
        SessionManager.getInstance().setUser(info);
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
