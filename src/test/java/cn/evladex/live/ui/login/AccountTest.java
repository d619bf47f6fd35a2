/*
 * Drives the app's account flows end to end under Robolectric. Each test seeds the server through
 * api, opens a screen with launch or loginScreen, and presses views or dialog buttons. It then
 * waits for a toast, for the user held by the SessionManager singleton, or for the next screen.
 * Third-party sign-ins either follow the platform screen (platformLogin) or inject a QQ answer
 * through IntentDispatcher (qqAnswers, qqLogin). Tests that log in more than once clear the
 * session in between so that launch shows the login screen again.
 */
package cn.evladex.live.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;
import com.ralsaren.thirdpartylib.share.IntentDispatcher;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.live.LiveCameraStreamingActivity;
import cn.evladex.live.ui.main.MainActivity;
import cn.evladex.live.ui.me.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the app's start: password login, register, QQ / WeChat / Weibo login, token
 * login on start, log out from settings, the bottom tabs and leaving with back.
 */
public class AccountTest extends LiveTestBase {

    /** Login screens of this test; destroyed after it, so their platform listeners stop. */
    private final List<Activity> logins = new ArrayList<>();

    /** Ends a finished screen as Android would, running its onDestroy. */
    private static void destroy(Activity activity) {
        // The guard stops a screen that is already destroyed, such as one passed through qqLogin,
        // from getting onDestroy a second time.
        if (!activity.isDestroyed()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    /**
     * JUnit runs this after every test, failed ones included, so each login screen a test opened
     * is torn down.
     */
    @After
    public void destroyLogins() {
        logins.forEach(AccountTest::destroy);
    }

    // ------------------------------------------------------------------ password login

    @Test
    public void passwordLoginOpensMainScreenLoggedIn() throws Exception {
        // Seeds the account before any screen opens. The last argument is the token slot, which
        // other calls fill with a user's token.
        api("POST", "signup", "{\"username\":\"acclogin\",\"password\":\"secret1\",\"nickname\":\"登录者\"}", null);
        Activity login = loginScreen();
        submitLogin(login, "acclogin", "secret1");
        // The login screen finishing is the success signal, so follow is only called after it.
        waitFor(login::isFinishing);
        Activity main = follow(login);

        assertEquals(MainActivity.class, main.getClass());
        // The nickname comes from the signup body and not from the form, so this shows the session
        // holds the server's user.
        assertEquals("登录者", SessionManager.getInstance().getUser().getNickname());
        // Index 2 selects the page held in MainActivity.me (see bottomTabsAndBackTwiceToLeave),
        // where the nickname must be shown.
        tab(main, 2);
        assertTrue(texts(main).contains("登录者"));
    }

    @Test
    public void passwordLoginChecksFieldsAndShowsServerMessage() throws Exception {
        newUser("accwrong");
        Activity login = loginScreen();

        // Empty fields are refused with a toast at once, so these asserts read the toast without
        // waitFor.
        submitLogin(login, "", "secret1");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "accwrong", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Only a filled-in form reaches the server, hence waitFor on the server's message.
        // Afterwards the screen stays open and no session exists.
        submitLogin(login, "accwrong", "secret2");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SessionManager.getInstance().getUser());
    }

    // ------------------------------------------------------------------ register

    @Test
    public void registerOpensMainScreenLoggedIn() throws Exception {
        Activity register = registerScreen();
        submitRegister(register, "accreg1", "secret12");
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity main = follow(register);

        assertEquals(MainActivity.class, main.getClass());
        User user = SessionManager.getInstance().getUser();
        // The form has no nickname field, so the new account's nickname equals its username.
        assertEquals("accreg1", user.getNickname());
        // The new session is the server's: its token opens the own account.
        assertEquals(0, api("GET", "user?balance=true", null, user.getToken())
                .getAsJsonObject("result").get("code").getAsInt());
    }

    @Test
    public void registerChecksUsernameAndPasswordRulesAndShowsServerMessage() throws Exception {
        newUser("acctaken");
        Activity register = registerScreen();
        // Each row holds a username, a password and the expected toast, and breaks one rule. For
        // example, abc is 3 characters (under 4), abc_d has an underscore, 12345 is 5 (under 6),
        // the 17-digit password is over 16, and secret!1 has a symbol.
        String[][] cases = {
                {"", "secret12", "用户名不能为空"},
                {"abc", "secret12", "用户名长度不能少于4个字符"},
                {"abc_d", "secret12", "用户名只能包含字母和数字，且不能超过16位"},
                {"accrules", "", "密码不能为空"},
                {"accrules", "12345", "密码长度不能少于6个字符"},
                {"accrules", "12345678901234567", "密码长度不能大于16个字符"},
                {"accrules", "secret!1", "密码只能包含字母和数字"},
        };
        for (String[] c : cases) {
            submitRegister(register, c[0], c[1]);
            // The assert message names the failing row, for example "abc/secret12".
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // acctaken passes every local rule, so only the server can refuse it as already taken.
        submitRegister(register, "acctaken", "secret12");
        waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // No next started activity means the register screen never moved on to the main screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(SessionManager.getInstance().getUser());
    }

    // ------------------------------------------------------------------ third-party login

    @Test
    public void qqLoginRegistersUnknownAccountThenLogsIn() throws Exception {
        User user = platformLogin(R.id.btn_qq);
        // The nickname doubles as the assert message, so a failure shows the name the server
        // generated.
        assertTrue(user.getNickname(), user.getNickname().startsWith("QQ用户"));
    }

    @Test
    public void weChatLoginRegistersUnknownAccountThenLogsIn() throws Exception {
        User user = platformLogin(R.id.btn_weixin);
        assertTrue(user.getNickname(), user.getNickname().startsWith("微信用户"));
    }

    @Test
    public void weiboLoginRegistersUnknownAccountThenLogsIn() throws Exception {
        User user = platformLogin(R.id.btn_sina);
        assertTrue(user.getNickname(), user.getNickname().startsWith("微博用户"));
    }

    @Test
    public void thirdPartyNicknameRulesAndKnownAccount() throws Exception {
        runStartedServices(); // the config refresh the application starts: NickKeys
        Activity login = loginScreen();
        login.findViewById(R.id.btn_qq).performClick();
        // The QQ client answers with these profiles instead of the stand-in's own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // ACCNICK0 is a new openId and its nickname is refused, so no session is made.
        qqAnswers("ACCNICK0", "官方小号");
        waitFor(() -> "第三方昵称包含敏感字符".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SessionManager.getInstance().getUser());

        // A one-character profile name comes back as the prefix plus the name, giving "第三方A".
        assertEquals("第三方A", qqLogin(login, "ACCNICK1", "A").getNickname());
        // clearSession drops the login so that the next loginScreen launch lands on the login
        // screen and not the main one.
        SessionManager.clearSession();
        // The 18-character name is clipped to its first 16: 一二三四五六七八九十 followed by 一二三四五六.
        User longName = qqLogin(loginScreen(), "ACCNICK2", "一二三四五六七八九十一二三四五六七八");
        assertEquals("一二三四五六七八九十一二三四五六", longName.getNickname());
        // A known openId logs in to its account, whatever the profile says now.
        SessionManager.clearSession();
        // The openId ACCNICK2 again, with another profile name, yields the same id and the old
        // nickname. So the account is found by openId and its nickname is not updated.
        User again = qqLogin(loginScreen(), "ACCNICK2", "别的名字");
        assertEquals(longName.getId(), again.getId());
        assertEquals("一二三四五六七八九十一二三四五六", again.getNickname());
    }

    // ------------------------------------------------------------------ token login on start

    @Test
    public void tokenLoginOnStartRefreshesUser() throws Exception {
        User user = storedSession("acctoken");
        // The rename happens only on the server, so the stored session keeps the old nickname
        // until the token login on start refreshes it.
        api("PUT", "user", "{\"nickname\":\"新名字\"}", user.getToken());

        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        waitFor(() -> "新名字".equals(SessionManager.getInstance().getUser().getNickname()));
        tab(main, 2);
        assertTrue(texts(main).contains("新名字"));
    }

    @Test
    public void tokenLoginWithLapsedTokenLogsOutToLogin() throws Exception {
        User user = storedSession("acclapsed");
        // Logging the token out on the server leaves a stored session whose token no longer works.
        api("POST", "logout", null, user.getToken());

        // The main screen opens, and its token login leads to the login screen.
        Activity shown = launch();
        waitFor(() -> SessionManager.getInstance().getUser() == null);
        assertEquals(LoginActivity.class, follow(shown).getClass());
    }

    @Test
    public void tokenLoginOfLockedAccountShowsBlockingDialogWhoseButtonLogsOut() throws Exception {
        User user = storedSession("acclocked");
        // The account is locked after the session was stored, so only the token login on start can
        // meet the lock.
        api("POST", "admin/user", "{\"userId\":" + user.getId() + ",\"locked\":true}", null);

        Activity main = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text is the resource string formatted with 123456789 and is looked for
        // among all texts in the dialog's views.
        String stop = main.getString(R.string.toast_account_stop, "123456789");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(stop));
        // Back must neither dismiss the dialog nor end the session.
        dialog.onBackPressed();
        assertTrue("cannot be cancelled", dialog.isShowing());
        assertTrue(SessionManager.getInstance().getUser() != null);

        clickText(dialog.getWindow().getDecorView(), "确定");
        runStartedServices();
        waitFor(() -> SessionManager.getInstance().getUser() == null);
        assertEquals(LoginActivity.class, follow(main).getClass());
        // Code 1000, where a live token gets 0, shows the button also ended the token on the
        // server and not only locally.
        assertEquals(1000, api("GET", "user?balance=true", null, user.getToken())
                .getAsJsonObject("result").get("code").getAsInt());
    }

    // ------------------------------------------------------------------ log out from settings

    @Test
    public void logoutFromSettingsAsksThenEndsSession() throws Exception {
        User user = storedSession("acclogout");
        Activity main = launch();
        tab(main, 2);
        main.findViewById(R.id.siv_set).performClick();
        Activity settings = follow(main);
        assertEquals(SettingsActivity.class, settings.getClass());

        // Cancelling the question keeps the session.
        settings.findViewById(R.id.tv_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("真的要离开吗?"));
        // Cancelling rather than pressing a button, then idling the main looper, runs any cancel
        // handling before the session is checked.
        ask.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(user.getId(), SessionManager.getInstance().getUser().getId());

        settings.findViewById(R.id.tv_logout).performClick();
        // Confirms by the dialog_sure text, read from the settings screen's resources so the label
        // matches the shown button.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.dialog_sure));
        waitFor(() -> SessionManager.getInstance().getUser() == null);
        assertEquals(LoginActivity.class, follow(settings).getClass());
        // As in the locked-account test, 1000 instead of 0 shows the server no longer accepts the
        // token.
        assertEquals(1000, api("GET", "user?balance=true", null, user.getToken())
                .getAsJsonObject("result").get("code").getAsInt());
    }

    // ------------------------------------------------------------------ main screen

    @Test
    public void bottomTabsAndBackTwiceToLeave() throws Exception {
        storedSession("acctabs");
        // The cast lets the test read MainActivity's fields me, home and currentPage directly.
        MainActivity main = (MainActivity) launch();

        tab(main, 2);
        assertTrue(main.me.isVisible());
        assertFalse(main.home.isVisible());
        // Tab 1 does not switch pages: it starts LiveCameraStreamingActivity and currentPage stays
        // 2.
        tab(main, 1);
        assertEquals(LiveCameraStreamingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, main.currentPage);
        tab(main, 0);
        assertTrue(main.home.isVisible());
        assertFalse(main.me.isVisible());

        // The first back only shows the toast and keeps the screen open; the second back finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private Activity loginScreen() {
        // launch shows the login screen only when no session is stored, so the class is asserted
        // before the screen is used.
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        logins.add(login);
        return login;
    }

    private Activity registerScreen() {
        Activity login = loginScreen();
        // The "注册账号" link in the login screen's text.
        android.widget.TextView link = login.findViewById(R.id.tv_register);
        // The register link is a span inside tv_register's text, not a view of its own. The test
        // takes the first ClickableSpan, checks that it covers "注册账号", and calls its onClick with
        // the TextView.
        Spanned text = (Spanned) link.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("注册账号", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(link);
        Activity register = follow(login);
        assertEquals(RegisterMainActivity.class, register.getClass());
        return register;
    }

    /**
     * Fills both fields and taps submit. Rule toasts can be read right after, while server replies
     * must be waited for.
     */
    private void submitRegister(Activity register, String username, String password) {
        ((EditText) register.findViewById(R.id.et_username)).setText(username);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        register.findViewById(R.id.btn_submit).performClick();
    }

    /** Taps a platform button on the login screen and follows its sign-in to the main screen. */
    private User platformLogin(int button) throws Exception {
        Activity login = loginScreen();
        login.findViewById(button).performClick();
        // The platform's screen, and the main screen too if the sign-in has already ended.
        Activity opened = follow(login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, follow(opened).getClass());
        User user = SessionManager.getInstance().getUser();
        // Reads the user back from the server by id and compares nicknames, so the account must
        // exist there and match the session.
        JsonObject shown = api("GET", "user/" + user.getId(), null, user.getToken()).getAsJsonObject("data");
        assertEquals(user.getNickname(), shown.get("nickname").getAsString());
        return user;
    }

    /** The QQ client's answer to a sign-in, as QqActivity broadcasts it. */
    private static void qqAnswers(String openId, String nickname) {
        ShareResult result = new ShareResult();
        // The access token is TOKEN plus the openId, so each openId gets its own token.
        result.accessToken = "TOKEN" + openId;
        result.openId = openId;
        result.expiresIn = "7776000";
        result.profile = new UserProfile();
        result.profile.nickname = nickname;
        result.profile.gender = UserProfile.UNKNOWN;
        result.profile.avatarUrl = "";
        // The action, type and extra key give the shape of a successful QQ answer, and dispatch
        // hands the intent to IntentDispatcher.
        Intent intent = new Intent("thirdparty.qq").setType("login/success").putExtra("extra_output", result);
        IntentDispatcher.getInstance(RuntimeEnvironment.getApplication()).dispatch(intent);
    }

    /** Taps QQ on the login screen, answers as the QQ client, and waits for the main screen. */
    private User qqLogin(Activity login, String openId, String nickname) {
        login.findViewById(R.id.btn_qq).performClick();
        // Clears the activities the tap queued so that follow(login) later returns the main screen
        // and not the QQ screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        qqAnswers(openId, nickname);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, follow(login).getClass());
        // Destroyed at once because each call gets its own login screen; destroy's guard then
        // skips it again in destroyLogins.
        destroy(login);
        return SessionManager.getInstance().getUser();
    }
}
