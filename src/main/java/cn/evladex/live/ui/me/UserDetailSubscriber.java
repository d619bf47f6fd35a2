/*
 * Observer of a user detail request: the User result hides loading and then shows the user, an
 * error hides loading and toasts the message, and completion does nothing.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.User;
import rx.Observer;

final class UserDetailSubscriber implements Observer {
    final UserDetailPresenter presenter;

    UserDetailSubscriber(UserDetailPresenter userDetailPresenter) {
        this.presenter = userDetailPresenter;
    }

    @Override
    public final void onNext(Object result) {
        // The result must be a User; any other type fails this cast.
        User user = (User) result;
        this.presenter.mView.dismissLoading();
        this.presenter.mView.showUser(user);
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.showToast(e.getMessage());
    }
}
