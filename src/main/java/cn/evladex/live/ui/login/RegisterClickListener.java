/*
 * Submit handler for the register screen. It validates the username, then the password, and shows
 * the first failing rule through the view's error callbacks. When both pass it sends a sign-in
 * request for a new User and hands the result to RegisterSubscriber. The checks short-circuit, so
 * each tap shows at most one message.
 */
package cn.evladex.live.ui.login;

import android.view.View;

import cn.evladex.live.bean.User;

import java.util.regex.Pattern;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterMainActivity activity;

    RegisterClickListener(RegisterMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        RegisterMainActivity act = activity;
        RegisterPresenterImpl presenter = act.mPresenter;
        String username = act.usernameEdit.getText().toString();
        // The username must be 4 to 16 letters or digits; the length checks only pick a clearer
        // message before the regex, so "ab" gets the too-short message while "abc_1" fails the
        // regex. The password must be 6 to 16 letters or digits, with separate messages for empty,
        // too short, too long and other characters.
        String password = act.passwordEdit.getText().toString();
        //用户名检测
        if (username == null || username.length() <= 0)
            presenter.mView.showUsernameError("用户名不能为空");
        else if (username.length() < 4)
            presenter.mView.showUsernameError("用户名长度不能少于4个字符");
        else if (!Pattern.matches("^[a-zA-Z0-9]{4,16}$", username))
            presenter.mView.showUsernameError("用户名只能包含字母和数字，且不能超过16位");
        else {
            //密码检测
            if (password == null || password.length() <= 0)
                presenter.mView.showPasswordError("密码不能为空");
            else if (password.length() < 6)
                presenter.mView.showPasswordError("密码长度不能少于6个字符");
            else if (password.length() > 16)
                presenter.mView.showPasswordError("密码长度不能大于16个字符");
            else if (!Pattern.matches("^[a-zA-Z0-9]{6,16}$",password))
                presenter.mView.showPasswordError("密码只能包含字母和数字");
            else {
                // The new account starts with its nickname equal to the username, gender 0 and the
                // birthday 1970-01-01.
                User user = new User();
                user.setUsername(username);
                user.setPassword(password);
                user.setNickname(username);
                user.setGender(0);
                user.setBirthday("1970-01-01");
                // Loading is shown before the request is subscribed; RegisterSubscriber dismisses
                // it on either outcome.
                presenter.mView.showLoading();
                presenter.mRxFactory.add(presenter.mModel.signIn(user).subscribe(new RegisterSubscriber(presenter)));
            }
        }
    }
}
