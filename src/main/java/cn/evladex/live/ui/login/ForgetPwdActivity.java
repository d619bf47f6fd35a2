/*
 * Screen for resetting a forgotten password. It inflates activity_forgetpwd, sets the title 忘记密码
 * and looks up six widgets in initView. It implements LoginContract.LoginView, so a
 * LoginPresenterImpl can drive its loading dialog and toasts. initView attaches no listeners to
 * these widgets, and onSuccess has an empty body.
 */
package cn.evladex.live.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evladex.live.R;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends BaseActivityWithNavi<LoginPresenterImpl, UserAPIModel> implements LoginContract.LoginView{

    /**
     * Widgets for the first step of the form, looked up as et_username, et_password and
     * btn_get_code.
     */
    EditText usernameEdit;
    EditText passwordEdit;
    Button getCodeButton;

    /**
     * Widgets for the new password, its repeat, and the confirm button btn_sure.
     */
    EditText pwdEdit;
    EditText pwdAgainEdit;
    Button sureButton;

    @Override
    protected String title() {
        return "忘记密码";
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_forgetpwd,null);
    }

    @Override
    public void initView() {
        super.initView();
        usernameEdit = findView(R.id.et_username);
        passwordEdit = findView(R.id.et_password);
        getCodeButton = findView(R.id.btn_get_code);
        pwdEdit = findView(R.id.et_pwd);
        pwdAgainEdit = this.findView(R.id.et_pwd_again);
        sureButton = findView(R.id.btn_sure);

    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is allowed here, while the login and register screens return false.
        return true;
    }
    @Override
    public final void onSuccess() {

    }
    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}
