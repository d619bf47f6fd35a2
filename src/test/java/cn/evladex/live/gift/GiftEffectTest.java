package cn.evladex.live.gift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.service.LiveService;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A gift whose effect is a GIF, sent to a room: Glide decodes the server's GIF and the gift code times its play. */
public class GiftEffectTest extends LiveTestBase {

    @Before
    public void freshInstall() {
        SessionManager.clearSession();
    }

    @After
    public void realClock() {
        RxJavaHooks.reset();
    }

    @Test
    public void gifEffectPlaysForItsFramesTimesTheCountThenTheNextQueuedGiftPlays() throws Exception {
        JsonObject anchor = anchor("gf_host1");
        Activity room = enter("gf_fan1", anchor);
        ImageView gifView = room.findViewById(R.id.iv_gift_gif);
        // The gift code times the play on the computation scheduler: this clock runs only when told.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        String im = imJoin(anchor);
        imSend(im, anchor, new GiftMessage("4", "", 2, 2, "1", "1"));
        imSend(im, anchor, new GiftMessage("5", "", 1, 1, "1", "1"));

        // The cake's GIF from the server, decoded by Glide: two frames of 100 ms, playing.
        waitFor(() -> gifView.getDrawable() instanceof GifDrawable);
        GifDrawable cake = (GifDrawable) gifView.getDrawable();
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertEquals(2, cake.getFrameCount());
        assertEquals(100, cake.getDecoder().getDelay(0));
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            return cake.getDecoder().getCurrentFrameIndex() == 1;
        });

        // It plays 2 x 200 ms, then the car queued meanwhile plays 1 x 200 ms, then the view hides.
        assertTrue(run(clock, () -> gifView.getDrawable() instanceof GifDrawable && gifView.getDrawable() != cake) >= 400);
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertTrue(run(clock, () -> gifView.getVisibility() == View.GONE) >= 200);
    }

    // ------------------------------------------------------------------ helpers

    /** Runs the clock in steps of 10 ms until the condition holds; answers how long it ran. */
    private static long run(TestScheduler clock, BooleanSupplier condition) {
        long start = clock.now();
        waitFor(() -> {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
        return clock.now() - start;
    }

    private static JsonObject signup(String name) throws Exception {
        return api("POST", "signup", "{\"username\":\"" + name + "\",\"password\":\"secret1\"}", null)
                .getAsJsonObject("data");
    }

    /** A user whose identity the back office approved, broadcasting (POST live). */
    public static JsonObject anchor(String name) throws Exception {
        JsonObject user = signup(name);
        String token = user.get("liveToken").getAsString();
        api("PUT", "user", "{\"name\":\"张三\",\"phone\":\"13800000000\",\"id\":\"110101199001011234\","
                + "\"alipay\":\"a@b.c\",\"creditPic\":\"files/x.png\"}", token);
        api("POST", "admin/verify", "{\"userId\":" + user.get("id").getAsString() + ",\"status\":2}", null);
        api("POST", "live", "{\"title\":\"晚上好\"}", token);
        return user;
    }

    /**
     * From the app's start: the config update the app started saves the gifts, the viewer logs in
     * and opens the anchor's live from the hot list.
     */
    public static Activity enter(String viewer, JsonObject anchor) throws Exception {
        signup(viewer);
        Activity login = launch();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(LiveService.class, service).create().handleIntent();
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") > 0);
        ((EditText) login.findViewById(R.id.et_account)).setText(viewer);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        Activity main = follow(login);
        ListView[] list = new ListView[1];
        int[] at = new int[1];
        waitFor(() -> (list[0] = liveList(main.getWindow().getDecorView(), anchor.get("id").getAsString(), at)) != null);
        list[0].performItemClick(null, at[0], 0);
        Activity room = follow(main);
        assertEquals(LiveMediaPlayerActivity.class, room.getClass());
        return room;
    }

    /** The shown list holding the live of liveId; its position goes to at[0]. */
    private static ListView liveList(View view, String liveId, int[] at) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof Live && liveId.equals(((Live) item).liveId)) {
                    at[0] = i;
                    return list;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = liveList(((ViewGroup) view).getChildAt(i), liveId, at);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Connects the anchor to the IM relay and joins its own room; answers the IM session. */
    private static String imJoin(JsonObject anchor) throws Exception {
        String session = api("POST", "im/connect", "{\"token\":\"" + anchor.get("rongyunToken").getAsString() + "\"}", null)
                .getAsJsonObject("data").get("session").getAsString();
        api("POST", "im/join", "{\"session\":\"" + session + "\",\"roomId\":\"" + anchor.get("id").getAsString() + "\"}", null);
        return session;
    }

    /** Sends the message to the anchor's room, as the anchor's client would. */
    private static void imSend(String session, JsonObject anchor, MessageContent content) throws Exception {
        content.setUserInfo(new UserInfo(anchor.get("id").getAsString(), anchor.get("nickname").getAsString(), Uri.EMPTY));
        JsonObject body = new JsonObject();
        body.addProperty("session", session);
        body.addProperty("roomId", anchor.get("id").getAsString());
        body.addProperty("objectName", content.getClass().getAnnotation(MessageTag.class).value());
        body.addProperty("content", Base64.encodeToString(content.encode(), Base64.NO_WRAP));
        api("POST", "im/send", body.toString(), null);
    }
}
