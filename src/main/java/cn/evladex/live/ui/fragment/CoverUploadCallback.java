/*
 * Handles the result of a cover upload for MePresenter. On success it records the returned path on
 * the current user and saves the session. On error it logs and toasts the message. Both paths
 * dismiss the loading indicator.
 */
package cn.evladex.live.ui.fragment;

import rx.Observer;

import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;
import cn.garratec.util.SLog;

import java.io.File;

final class CoverUploadCallback implements Observer{
    final File coverFile;
    final MePresenter presenter;

    CoverUploadCallback(MePresenter presenter, File coverFile) {
        this.presenter = presenter;
        this.coverFile = coverFile;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        presenter.mView.dismissLoading();
        SLog.e(e.getMessage());
        presenter.mView.showToast(e.getMessage());
    }

    @Override
    public final void onNext(Object result) {
        // The emitted item is cast to String, so the upload observable must emit the stored cover
        // path.
        String coverPath = (String) result;
        User user = User.getCurrentUser();
        user.setCover(coverPath);
        SessionManager.getInstance().saveCurrentUser(user);
        presenter.mView.dismissLoading();
        presenter.mView.showAvatar(coverFile);
    }
}
