/*
 * Register screen. It inflates activity_register, binds the username field, the password field and
 * the submit button, and styles the agreement phrase as a link. Submit goes through
 * RegisterClickListener, which validates the input and calls the presenter's model.
 * RegisterSubscriber then reports back through dismissLoading, showToast and onRegisterSuccess.
 * Both kinds of field error are shown as plain toasts.
 */
package cn.evladex.live.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.ui.main.MainActivity;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

/**
 * 注册主界面
 */
public class RegisterMainActivity extends BaseActivityWithNavi<RegisterPresenterImpl, RegisterModel> implements RegisterContract.RegisterView {
    EditText passwordEdit;
    EditText usernameEdit;
    private Button submitButton;

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_register, null);
    }
    @Override
    protected String title() {
        return getString(R.string.register);
    }
    
    @Override
    public void initView() {
        super.initView();
        passwordEdit = getView(R.id.et_password);
        usernameEdit = getView(R.id.et_username);
        submitButton = getView(R.id.btn_submit);
        
        // The link only colours the agreement phrase inside tv_agreement; no click listener is set
        // on it.
        Link link = new Link("lolo直播用户协议")
                .setUnderlined(false).setTextColor(getResources().getColor(R.color.color_fa5213));
        LinkBuilder.on((TextView) getView(R.id.tv_agreement))
                .addLink(link).build();

        submitButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public final void onRegisterSuccess() {
        showToast("注册成功");
        new Bundle();
        // Starts MainActivity as the root of a new task and clears the existing task, so pressing
        // back does not return to the register or login screens.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public final void showUsernameError(String msg) {
        // Username and password errors share the toast path; the view keeps no per-field error
        // state.
        showToast(msg);
    }

    @Override
    public final void showPasswordError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // Shown by RegisterClickListener just before the sign-in request is sent.
        DialogHelper.showLoadingsDialog(this, "注册中");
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
