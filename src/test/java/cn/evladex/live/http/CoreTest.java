/*
 * Checks that SessionManager keeps the session across a simulated restart and that clearSession
 * forgets it. restart() only drops the in-memory singleton, so whatever getInstance answers
 * afterwards must come from the stored preferences.
 */
package cn.evladex.live.http;

import org.junit.Test;

import java.lang.reflect.Field;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The session the core keeps for the screens: stored for the next start of the app, forgotten on clearing. */
public class CoreTest extends LiveTestBase {

    @Test
    public void sessionOutlivesARestartAndClearingForgetsUserAndTokens() throws Exception {
        // Signs up and stores the session as a login would.
        User user = storedSession("core_keep");

        restart();
        assertEquals(user.getId(), SessionManager.getInstance().getUser().getId());
        assertEquals(user.getToken(), SessionManager.getInstance().getToken());
        assertEquals(user.getRongToken(), PreferenceHelper.getInstance().getString("rong_token"));

        // The clear is checked after a restart, so user, token and rong_token must be gone from
        // storage as well as memory.
        SessionManager.clearSession();
        restart();
        assertNull(SessionManager.getInstance().getUser());
        assertNull(SessionManager.getInstance().getToken());
        assertNull(PreferenceHelper.getInstance().getString("rong_token"));
    }

    /** As in a new process: only what SessionManager stored in the preferences is left. */
    private static void restart() throws Exception {
        // Nulls SessionManager's private static instance by reflection, so the next getInstance
        // builds a new one.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
