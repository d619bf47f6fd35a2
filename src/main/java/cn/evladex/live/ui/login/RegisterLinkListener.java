/*
 * Handles taps on the 注册账号 span of the login screen by opening RegisterMainActivity, passing false
 * and no extras to the base startActivity helper.
 */
package cn.evladex.live.ui.login;

import com.klinker.android.link_builder.Link;

final class RegisterLinkListener implements Link.OnClickListener {
    final LoginActivity activity;

    RegisterLinkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(String text) {
        activity.startActivity(false, RegisterMainActivity.class, null);
    }
}
