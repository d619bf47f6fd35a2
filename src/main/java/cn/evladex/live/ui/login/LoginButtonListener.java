/*
 * Click handler for the password login button. It reads the account and password fields, rejects
 * an empty field with a toast, then posts a UserBody login request. ApiResultMap unpacks the
 * response, UserAPIModel.wrap wraps the stream, and LoginSubscriber receives the result. The
 * subscription is registered with the presenter's mRxFactory.
 */
package cn.evladex.live.ui.login;

import android.view.View;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.body.UserBody;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.util.Utils;

import com.ta.utdid2.device.UTDevice;

final class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity act = activity;
        //获取用户的登录名和密码
        String username = act.accountEdit.getText().toString();
        String password = act.passwordEdit.getText().toString();
        // The User object is used only for the empty checks below; the request body is built from
        // a newly read version name and device id.
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setDeviceId(UTDevice.getUtdid(LiveApplication.getInstance()));
        user.setVersion(Utils.getVersionName(act));
        user.setPlatform("android");
        LoginPresenterImpl presenter = act.mPresenter;
        // getText().toString() always yields a string, so the length check is what stops a blank
        // field; whitespace-only input such as three spaces has length 3 and passes.
        if (user.getUsername() == null || user.getUsername().length() <= 0) {
            presenter.mView.showToast("请输入用户名");
        } else if (user.getPassword() == null || user.getPassword().length() <= 0) {
            presenter.mView.showToast("请输入密码");
        } else {
            // The loading dialog opens before the request is subscribed, and LoginSubscriber
            // dismisses it on both success and error.
            presenter.mView.showLoading();
            String versionName = Utils.getVersionName(LiveApplication.getInstance());
            String deviceId = UTDevice.getUtdid(LiveApplication.getInstance());
            UserBody body = new UserBody(user.getUsername(), user.getPassword(), "android", versionName, deviceId);
            presenter.mRxFactory.add(UserAPIModel.wrap(presenter.mModel.getService().login(body).map(new ApiResultMap<>()))
                    .subscribe(new LoginSubscriber(presenter)));
        }
    }
}
