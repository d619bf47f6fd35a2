/*
 * Contract for the register screen. The view adds a success callback and per-field error callbacks
 * to BaseStateView. The presenter is typed to the contract's own Model, an abstract UserAPIModel
 * that RegisterModel completes.
 */
package cn.evladex.live.ui.login;

import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

/**
 * 注册主界面
 */
public interface RegisterContract {
    public interface RegisterView extends BaseStateView {
        void onRegisterSuccess();
        void showUsernameError(String msg);
        void showPasswordError(String msg);
        
    }
    
    public abstract class RegisterPresenter extends BasePresenter<Model,RegisterView> {}
    
    public abstract class Model extends UserAPIModel{}
}
