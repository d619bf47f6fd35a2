/*
 * Click handler for btn_weixin on the login screen; it asks LoginActivity to start a third-party
 * login with platform key 2, which is also that helper's cache key.
 */
package cn.evladex.live.ui.login;

import android.view.View;

final class WeixinClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeixinClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loginWithPlatform(2);
    }
}
