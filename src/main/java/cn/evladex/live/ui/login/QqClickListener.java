package cn.evladex.live.ui.login;

import android.view.View;

final class QqClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity act = activity;
        // Platform code 1 is the one QQ login uses.
        act.loginWithPlatform(1);
    }
}
