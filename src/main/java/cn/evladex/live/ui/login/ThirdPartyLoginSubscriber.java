/*
 * Observer for the third-party login request. A result is stored as the session user and reported
 * as success. An ApiException with code 1001 makes it build a new User from the platform profile
 * in info and send a sign-in request, whose result UserLoginSubscriber reports. Any other error is
 * shown as a toast.
 */
package cn.evladex.live.ui.login;

import rx.Observer;

import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.ThirdUserInfo;
import cn.evladex.live.bean.TpInfo;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.ApiException;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.manager.SessionManager;
import cn.garratec.util.SLog;

final class ThirdPartyLoginSubscriber implements Observer {
    final LoginPresenterImpl presenter;
    final TpInfo info;

    ThirdPartyLoginSubscriber(LoginPresenterImpl presenter, TpInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public final void onNext(Object object) {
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
        // The dialog is closed before branching, so the follow-up sign-in below runs without a
        // loading dialog.
        SLog.e(e.getMessage());
        presenter.mView.dismissLoading();
        //登录失败
        if (e instanceof ApiException && ((ApiException) e).code == 1001) {
            User user = new User();
            ThirdUserInfo userInfo = info.userInfo;
            user.setOpenId(info.openId);
            //昵称控制
            ConfigInfo configInfo = ConfigManager.getInstance().getConfig();
            if (configInfo != null && configInfo.getNickKeys() != null) {
                for (String key : configInfo.getNickKeys()) {
                    if (userInfo.getNickname().contains(key)) {
                        presenter.mView.dismissLoading();
                        presenter.mView.showToast("第三方昵称包含敏感字符");
                        return;
                    }
                }
            }
            user.setNickname(userInfo.getNickname());
            // The nickname is padded and trimmed to at most 16 characters: a one-character name
            // "A" becomes "第三方A" (4 characters), and a 20-character name keeps only its first 16.
            if (user.getNickname().length() < 2)
                user.setNickname("第三方" + user.getNickname());
            if (user.getNickname().length() > 16)
                user.setNickname(user.getNickname().substring(0, 16));
            user.setGender(userInfo.getGender());
            user.setAvator(userInfo.getAvatorUrl());
            // The follow-up subscription is tracked in mRxFactory, like the first request.
            presenter.mRxFactory
                    .add(presenter.mModel.signIn(user).subscribe(new UserLoginSubscriber(presenter)));
        }
        else {
            presenter.mView.showToast(e.getMessage());
        }
    }
}
