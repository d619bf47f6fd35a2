/*
 * Observes an avatar upload whose result is the new avatar URL as a String. On success it pins
 * progress at 100, stops the separate progress subscriber, stores the URL on the current user,
 * persists that user through SessionManager and tells the view; on failure it hides loading,
 * completes progress and toasts the error.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;
import rx.Observer;
import rx.Subscriber;

import java.io.File;

final class AvatarUploadSubscriber implements Observer {
    final Subscriber progressSubscriber;
    final File avatarFile;
    final EditUserPresenter presenter;

    AvatarUploadSubscriber(EditUserPresenter editUserPresenter, Subscriber subscriber, File file) {
        this.presenter = editUserPresenter;
        this.progressSubscriber = subscriber;
        this.avatarFile = file;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onUploadProgress(100);
        this.presenter.mView.showToast(e.getMessage());
    }

    @Override
    public final void onNext(Object result) {
        String avatarUrl = (String) result;
        this.presenter.mView.onUploadProgress(100);
        // Unsubscribing stops later progress ticks from overwriting the final 100.
        this.progressSubscriber.unsubscribe();
        User currentUser = User.getCurrentUser();
        currentUser.setAvator(avatarUrl);
        SessionManager.getInstance().saveUser(currentUser);
        this.presenter.mView.onAvatarUpdated(this.avatarFile);
    }
}
