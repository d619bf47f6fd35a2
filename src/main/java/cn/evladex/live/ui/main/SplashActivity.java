/*
 * Launch routing: only the stored session token decides which screen starts next, and the choice
 * is made in onCreate before any layout is set.
 */
package cn.evladex.live.ui.main;

import android.os.Bundle;

import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.login.LoginActivity;
import cn.garratec.base.ParentActivity;

/**
 * The launcher: with a stored session it opens the main screen with the "splash" flag, so the
 * token login runs there; otherwise the login screen.
 */
public class SplashActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null token routes to the main screen, whatever its content.
        if (SessionManager.getInstance().getToken() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("splash", true);
            startActivity(true, MainActivity.class, bundle);
        } else {
            // The login screen starts with no extras.
            startActivity(true, LoginActivity.class, null);
        }
    }
}
