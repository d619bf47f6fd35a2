/*
 * Checks the start path: a fresh install opens the login screen, login leads to the main screen,
 * and the next launch in the same test goes straight to the main screen from the stored session.
 */
package cn.evladex.live;

import android.app.Activity;

import org.junit.Test;

import cn.evladex.live.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends LiveTestBase {

    @Test
    public void freshInstallShowsLoginThenLoginLeadsToMainAndStaysLoggedIn() throws Exception {
        // Signs the user up first so that the login can succeed.
        newUser("starter");

        // A fresh install opens the login screen; logging in there leads to the main screen.
        login("starter");

        // The next start finds the stored session and opens the main screen, whose token login runs.
        Activity again = launch();
        // The session stored by the login is kept because startAsFreshInstall only clears it
        // before a test, not between launches within one.
        assertEquals(MainActivity.class, again.getClass());
        assertTrue(texts(again).size() > 0);
    }
}
