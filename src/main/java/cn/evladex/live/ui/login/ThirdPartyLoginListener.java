/*
 * Receives the outcome of a third-party platform login for LoginActivity. On success with a
 * non-empty openId it sends a TpBody, carrying platform, version name, device id and openId,
 * through the same login service the password path uses. The result goes to
 * ThirdPartyLoginSubscriber together with the platform profile. A missing openId, a cancel or an
 * error only produces a toast.
 */
package cn.evladex.live.ui.login;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.bean.TpInfo;
import cn.evladex.live.helper.ThirdPartyLogin;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.body.TpBody;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.util.SLog;
import cn.garratec.util.Utils;

import com.ta.utdid2.device.UTDevice;

final class ThirdPartyLoginListener implements ThirdPartyLogin.LoginListener {
    final LoginActivity activity;

    ThirdPartyLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(TpInfo tpInfo) {
        SLog.i("登录成功:" + tpInfo.toString());
        LoginPresenterImpl presenter = activity.mPresenter;
        String openId = tpInfo.openId;
        // equals is called on the literal, so a null openId reaches the null check instead of
        // throwing; both null and empty values end in the else branch.
        if (!"".equals(tpInfo.openId) && tpInfo.openId != null) {
            presenter.mView.showLoading();
            String versionName = Utils.getVersionName(LiveApplication.getInstance());
            String deviceId = UTDevice.getUtdid(LiveApplication.getInstance());
            TpBody body = new TpBody("android", versionName, deviceId, openId);
            // tpInfo is passed along so the subscriber can register an account from its profile if
            // the server answers with code 1001.
            presenter.mRxFactory.add(UserAPIModel.wrap(presenter.mModel.getService().login(body).map(new ApiResultMap<>()))
                    .subscribe(new ThirdPartyLoginSubscriber(presenter, tpInfo)));
        } else {
            presenter.mView.showToast("无效的openId");
        }
    }

    @Override
    public final void onCancel() {
        activity.showToast("登录取消");
    }

    @Override
    public final void onError(String error) {
        SLog.e(error);
        activity.showToast("登录异常:" + error);
    }
}
