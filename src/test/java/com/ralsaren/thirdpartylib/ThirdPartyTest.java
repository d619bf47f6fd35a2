/*
 * Robolectric tests of the share and WeChat sign-in flows: a test clicks a share channel in the
 * room's dialog or the login screen's WeChat button, takes the intent the app started from the
 * shadow application's queue, and hands it to answer(). answer() builds that platform activity and
 * keeps feeding it the single-top intents it starts for itself until the expected toast appears,
 * then requires it to be finishing. started() and answer() both take intents off the same
 * started-activity queue, so intents left from an earlier step must be drained before the next one
 * is read.
 */
package com.ralsaren.thirdpartylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralsaren.thirdpartylib.activity.QZoneActivity;
import com.ralsaren.thirdpartylib.activity.QqActivity;
import com.ralsaren.thirdpartylib.activity.SinaActivity;
import com.ralsaren.thirdpartylib.model.ShareContent;
import com.ralsaren.thirdpartylib.platforms.WeChatPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.ui.login.LoginActivity;
import cn.evladex.live.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QQ, QZone, WeChat and Weibo activities open for share and sign-in, and their results come
 * back through IntentDispatcher to the screen that asked.
 */
public class ThirdPartyTest extends LiveTestBase {

    /** What the WeChat client puts in its answer: the user's choice (0 sent, -2 cancelled, -4 refused). */
    private static final String WECHAT_ERR_CODE = "_wxapi_baseresp_errcode";

    @Test
    public void shareThroughEachPlatformComesBackToTheRoom() throws Exception {
        JsonObject anchor = newAnchor("tp_host1");
        // The share image is the anchor's avatar: one the server serves.
        api("PUT", "user", "{\"avator\":\"files/gift/4_effect.gif\"}", tokenOf(anchor));
        Activity room = enterRoom("tp_fan1", anchor);
        // Each row pairs a view id in the share dialog with the activity its click must start;
        // WeChat friends and moments both open WXEntryActivity.
        Object[][] channels = {{R.id.tv_qq, QqActivity.class}, {R.id.tv_qzone, QZoneActivity.class},
                {R.id.tv_weixin, WXEntryActivity.class}, {R.id.tv_circle, WXEntryActivity.class},
                {R.id.tv_sina, SinaActivity.class}};
        for (Object[] channel : channels) {
            Intent opened = share(room, (Integer) channel[0]);
            // The intent's component holds only a class name, so the expected class is compared by
            // name.
            assertEquals(((Class<?>) channel[1]).getName(), opened.getComponent().getClassName());
            // The room reports the share to the server and shows the reward it answers.
            answer(opened, "感谢您的分享");
        }
        // A share the user cancels in WeChat.
        answer(share(room, R.id.tv_weixin).putExtra(WECHAT_ERR_CODE, -2), "取消分享");
    }

    @Test
    public void aWeiboShareAnsweredAfterItsScreenWasRecreatedComesBackToTheRoom() throws Exception {
        Activity room = enterRoom("tp_fan2", newAnchor("tp_host2"));
        Intent opened = share(room, R.id.tv_sina);
        ShadowToast.reset();
        // The intent the Weibo activity fires as the client's answer is taken off the queue before
        // recreate(), then delivered with newIntent() to the new instance, which must still reach
        // the room's toast.
        ActivityController<SinaActivity> platform = Robolectric.buildActivity(SinaActivity.class, opened).setup();
        // The Weibo client's answer comes while the screen is recreated (a turn, or the process restored).
        Intent answer = started();
        platform.recreate();
        platform.newIntent(answer);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("感谢您的分享"));
        // platform.get() is the instance made by recreate(), so it is the new screen that must
        // finish.
        assertTrue(platform.get().isFinishing());
    }

    @Test
    public void aWeChatShareAfterACancelledOneGoesOutAlsoWhenItsPictureCannotBeRead() throws Exception {
        // A bare Activity hosts WeChatPlatform here, so no room or login screen is involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatPlatform wechat = new WeChatPlatform(screen);
        wechat.init("wx_tp", "secret");
        ShareContent content = new ShareContent();
        content.url = baseUrl;
        wechat.share(content);
        // The dialog the first share shows is cancelled, and idling the main looper runs what that
        // cancel queued before the second share starts.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // What the first share sent before the user's cancel reached it is not looked at.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // getNextStartedActivity() removes each intent, so this loop empties the queue and the
            // next started() sees only the second share's intent.
            continue;
        }
        // A file address that is no valid URI (a space) gives no picture.
        content.imageUrl = "file:///sdcard/my photo.png";
        wechat.share(content);
        // started() waits until the share intent comes, so this fails by timing out if an
        // unreadable picture stops the share.
        assertEquals(WXEntryActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void signInCancelledRefusedOrFailedInWeChatShowsTheLoginScreensMessages() throws Exception {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.btn_weixin).performClick();
        // An error code of -2 gives the cancel message, -4 the refusal and -1 the generic failure;
        // each click starts a fresh WeChat activity.
        answer(started().putExtra(WECHAT_ERR_CODE, -2), "登录取消");
        login.findViewById(R.id.btn_weixin).performClick();
        answer(started().putExtra(WECHAT_ERR_CODE, -4), "登录异常:用户拒绝授权");
        // Any other answer, such as a failed send, is a failure too.
        login.findViewById(R.id.btn_weixin).performClick();
        answer(started().putExtra(WECHAT_ERR_CODE, -1), "登录异常:未知错误");
        // None of the failed sign-ins closes the login screen.
        assertFalse(login.isFinishing());
    }

    /** Picks the channel in the room's share dialog; answers the activity it opens. */
    private static Intent share(Activity room, int channel) {
        room.findViewById(R.id.iv_share).performClick();
        // The latest dialog is the share dialog that the click on iv_share has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(channel).performClick();
        return started();
    }

    /** The next activity the app starts (WeChat's answer comes once the share image is loaded). */
    private static Intent started() {
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] next = new Intent[1];
        // getNextStartedActivity() removes the intent from the queue, so a second call would not
        // see it again.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Opens the platform activity as Android would, handing it the single-top intents it starts
     * for itself (the Weibo client's answer), until the screen that asked shows the toast.
     */
    @SuppressWarnings("unchecked")
    private static void answer(Intent opened, String toast) throws Exception {
        ShadowToast.reset();
        // The class is loaded from the intent's component name, so that activity must be on the
        // test class path.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
        ActivityController<? extends Activity> platform = Robolectric.buildActivity(cls, opened).setup();
        waitFor(() -> {
            // peek leaves the intent queued; it is taken and passed to newIntent() only when it
            // targets this same activity with FLAG_ACTIVITY_SINGLE_TOP, so intents meant for other
            // screens stay for started().
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && opened.getComponent().equals(next.getComponent())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                platform.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            String shown = ShadowToast.getTextOfLatestToast();
            // contains() lets the toast carry more text around the expected words, such as a
            // reward amount.
            return shown != null && shown.contains(toast);
        });
        // Every answered platform activity must finish itself after reporting back.
        assertEquals(true, platform.get().isFinishing());
    }
}
