/*
 * Click handler for btn_qq on the login screen; it asks LoginActivity to start a third-party login
 * with platform key 1, which is also that helper's cache key.
 */
package cn.evladex.live.ui.login;

import android.view.View;

final class QqClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loginWithPlatform(1);
    }
}
