/*
 * Receives the loaded user detail, stores it as the session's current user, then passes it to the
 * view through showUser. An error ends loading and shows the error message as a toast, and
 * completion does nothing.
 */
package cn.evladex.live.ui.fragment;

import rx.Observer;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

final class UserUpdateSubscriber implements Observer {
  final MePresenter presenter;

  UserUpdateSubscriber(MePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onNext(Object result) {
    User u = (User) result;
    SessionManager.getInstance().setCurrentUser(u);
    presenter.mView.showUser(u);
  }

  @Override public final void onCompleted() {}

  @Override public final void onError(Throwable e) {
    this.presenter.mView.dismissLoading();
    this.presenter.mView.showToast(e.getMessage());
  }
}
