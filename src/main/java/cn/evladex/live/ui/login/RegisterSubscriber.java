/*
 * Observer for the sign-in request made on the register screen. On a result it closes the loading
 * dialog, stores the user in SessionManager and calls onRegisterSuccess. On an error it closes the
 * dialog and toasts the message.
 */
package cn.evladex.live.ui.login;

import rx.Observer;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

final class RegisterSubscriber implements Observer {
    final RegisterPresenterImpl presenter;
    
    RegisterSubscriber(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onNext(Object object) {
        // Dismissal comes before the session store here, the reverse of LoginSubscriber; the user
        // is still stored before onRegisterSuccess opens MainActivity.
        User info = (User) object;
        //注册成功
        presenter.mView.dismissLoading();
        SessionManager.getInstance().setUser(info);
        presenter.mView.onRegisterSuccess();
    }
    
    @Override
    public final void onCompleted() {}
    
    @Override
    public final void onError(Throwable e) {
        //注册失败
        presenter.mView.dismissLoading();
        presenter.mView.showToast(e.getMessage());
    }
}
