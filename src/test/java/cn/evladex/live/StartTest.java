package cn.evladex.live;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import cn.evladex.live.ui.login.LoginActivity;
import cn.evladex.live.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends LiveTestBase {

    @Test
    public void freshInstallShowsLoginThenLoginLeadsToMainAndStaysLoggedIn() throws Exception {
        api("POST", "signup", "{\"username\":\"starter\",\"password\":\"secret1\"}", null);

        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_account)).setText("starter");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        waitFor(login::isFinishing);
        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());

        // The next start finds the stored session and opens the main screen, whose token login runs.
        Activity again = launch();
        assertEquals(MainActivity.class, again.getClass());
        assertTrue(texts(again).size() > 0);
    }
}
