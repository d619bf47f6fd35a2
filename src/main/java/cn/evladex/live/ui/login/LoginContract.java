/*
 * Login contract shared by the login and forgot-password screens. The view is a BaseStateView that
 * also reports success, and the presenter base is bound to UserAPIModel with a subscribe hook that
 * does nothing.
 */
package cn.evladex.live.ui.login;

import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

/**
 * 登录界面
 */
public interface LoginContract {
    public interface LoginView extends BaseStateView {
        /**
         * Called by the subscribers after the session user has been stored.
         */
        void onSuccess();
    }

    public abstract class LoginPresenter extends BasePresenter<UserAPIModel, LoginView> {
        @Override
        public void subscribe() {

        }
    }

}
