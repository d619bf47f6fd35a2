/*
 * Click handler for btn_sina on the login screen; it asks LoginActivity to start a third-party
 * login with platform key 3, which is also that helper's cache key.
 */
package cn.evladex.live.ui.login;

import android.view.View;

final class SinaClickListener implements View.OnClickListener {
    final LoginActivity activity;


    SinaClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.loginWithPlatform(3);
    }
}
