package cn.evladex.live.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj.emoji.DefEmoticons;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.evladex.live.dialog.LiveUserDialog;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.main.MainActivity;
import cn.evladex.live.ui.me.IncreamentActivity;
import cn.evladex.live.widget.LiveDanmu;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room as its host sees it: starting a broadcast from the main screen's middle tab,
 * camera and beauty, guards, the own card, chat, the fake viewer count and stopping.
 */
public class BroadcastTest extends LiveTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void startBroadcastingPushesToTheServersUrlAndOpensTheRoom() throws Exception {
        JsonObject host = newVerifiedUser("bc_start");
        LiveCameraStreamingActivity studio = openStudio(login(host));

        ((EditText) studio.findViewById(R.id.et_live_title)).setText("今晚唱歌");
        ((RadioButton) studio.findViewById(R.id.rb_qq)).setChecked(true);
        click(studio.findViewById(R.id.iv_show));
        click(studio.findViewById(R.id.btn_start_live));

        waitFor(() -> studio.findViewById(R.id.rl_start_live).getVisibility() == View.GONE);
        assertTrue(streamer(studio, "url").toString().startsWith("rtmp://127.0.0.1:1935/live/" + idOf(host) + "?key="));
        assertTrue((Boolean) streamer(studio, "streaming"));
        assertEquals(19, streamer(studio, "beautyFilter"));
        JsonObject live = api("GET", "live/" + idOf(host), null, null).getAsJsonObject("data");
        assertEquals("今晚唱歌", live.get("title").getAsString());
        assertEquals(1, live.get("isLiving").getAsInt());
        // hidden: the live stays out of the hot list
        assertFalse(api("GET", "live?tag=hot", null, null).toString().contains("今晚唱歌"));
        assertTrue(texts(studio).contains("bc_start"));
        waitFor(() -> texts(studio).toString().contains("欢迎来到直播间"));
        // the QQ share picked before the start
        follow(studio);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startIsRefusedWithTheDialogOrToastOfEachCode() throws Exception {
        JsonObject user = newUser("bc_codes");
        api("POST", "admin/user", "{\"userId\":" + idOf(user) + ",\"streamBanned\":true}", null);
        MainActivity main = login(user);

        // 2007: streaming banned
        LiveCameraStreamingActivity studio = openStudio(main);
        click(studio.findViewById(R.id.btn_start_live));
        waitFor(() -> studio.getString(R.string.toast_stream_disable, "10000001").equals(ShadowToast.getTextOfLatestToast()));
        Button start = (Button) studio.findViewById(R.id.btn_start_live);
        assertEquals(studio.getString(R.string.start_live), start.getText().toString());
        assertTrue(start.isClickable());
        assertEquals(null, streamer(studio, "url"));

        // 2001: no identity check: the auth dialog leads to the verification form
        api("POST", "admin/user", "{\"userId\":" + idOf(user) + ",\"streamBanned\":false}", null);
        click(start);
        waitFor(() -> dialogTexts().contains("请先进行身份认证，认证成功后即可开启直播哦"));
        assertTrue(dialogTexts().contains("取消"));
        click(button("去认证"));
        assertTrue(studio.isFinishing());
        assertEquals(IncreamentActivity.class, follow(studio).getClass());

        // 2002: pending: the info dialog closes the screen
        submitVerification(user);
        refusedWith(main, "您已提交身份认证信息，请耐心等待审核...", "确定");

        // 2003: rejected, with the reason
        api("POST", "admin/verify", "{\"userId\":" + idOf(user) + ",\"status\":3,\"error\":\"照片不清晰\"}", null);
        refusedWith(main, "审核失败照片不清晰，请重新提交审核", "取消");

        // 2004: the server's message
        api("POST", "admin/verify", "{\"userId\":" + idOf(user) + ",\"status\":4,\"error\":\"证件已过期\"}", null);
        refusedWith(main, "证件已过期", "确定");
    }

    @Test
    public void cameraSwitchesOncePerBurstOfTapsAndBeautyToggles() throws Exception {
        LiveCameraStreamingActivity studio = openStudio(login(newVerifiedUser("bc_camera")));
        // before the start: two taps within 100 ms make one switch
        assertEquals(true, streamer(studio, "frontCamera"));
        click(studio.findViewById(R.id.iv_switch));
        click(studio.findViewById(R.id.iv_switch));
        assertEquals(true, streamer(studio, "frontCamera"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(false, streamer(studio, "frontCamera"));

        // once live the switch sits on iv_report, and iv_gift is the beauty toggle
        startLive(studio);
        click(studio.findViewById(R.id.iv_report));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(true, streamer(studio, "frontCamera"));

        View beauty = studio.findViewById(R.id.iv_gift);
        click(beauty);
        assertEquals(0, streamer(studio, "beautyFilter"));
        assertEquals("fb", beauty.getTag());
        click(beauty);
        assertEquals(19, streamer(studio, "beautyFilter"));
        assertEquals("fb_no", beauty.getTag());
    }

    @Test
    public void guardListShowsTheRoomsGuardsAndRemovesOne() throws Exception {
        JsonObject host = newVerifiedUser("bc_guard");
        LiveCameraStreamingActivity studio = goLive(host);
        String im = joinIm(newUser("bc_guard_fan"), idOf(host));
        List<String> guards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String guard = idOf(newUser("bc_guard" + i));
            api("POST", "live/guard", "{\"liveId\":" + idOf(host) + ",\"userId\":" + guard + "}", tokenOf(host));
            guards.add(guard);
        }

        click(studio.findViewById(R.id.iv_guard));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PullToRefreshListView list = dialog.findViewById(R.id.refreshView);
        ListView rows = list.getRefreshableView();
        int top = rows.getHeaderViewsCount();
        waitFor(() -> rows.getCount() == top + 10);
        // ten rows or more: the list pulls from both ends
        assertEquals(PullToRefreshBase.Mode.BOTH, ReflectionHelpers.getField(list, "mode"));
        View row = rows.getAdapter().getView(top + 3, null, rows);
        assertEquals("bc_guard3", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        click(row.findViewById(R.id.iv_delete));
        waitFor(() -> "成功删除该房管".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows.getCount() == top + 9);
        assertFalse(api("GET", "live/guard?liveId=" + idOf(host), null, null).toString().contains("bc_guard3"));
        // nine rows: half a second later the list pulls from the start only
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ReflectionHelpers.getField(list, "mode"));
        // the room hears that the guard was cancelled
        waitFor(() -> receivedIm(im).contains("RC:OpMsg {\"type\":\"cancel\",\"uId\":\"" + guards.get(3) + "\""));
        dialog.dismiss();
    }

    @Test
    public void hostMakesAViewerGuardFromTheCardOfTheirChatName() throws Exception {
        JsonObject host = newVerifiedUser("bc_mkguard");
        LiveCameraStreamingActivity studio = goLive(host);
        JsonObject fan = newUser("bc_mkguard_fan");
        String im = joinIm(fan, idOf(host));
        String other = joinIm(newUser("bc_mkguard_other"), idOf(host));
        sendIm(im, fan, idOf(host), chatText("守护我", false));
        waitFor(() -> chat(studio).toString().contains("守护我"), () -> chat(studio));

        // the fan's name in the chat row opens the fan's card with the guard button
        ListView list = studio.messageFragment.chatList;
        int at = chat(studio).size() - 1;
        TextView name = list.getAdapter().getView(at, null, list).findViewById(R.id.tv_user_name);
        Spanned spanned = (Spanned) name.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(name);
        shadowOf(getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveUserDialog);
        Button visit = card.findViewById(R.id.btn_visit);
        // the button works once the card's detail has set its tag (2: make guard)
        waitFor(() -> Integer.valueOf(2).equals(visit.getTag()));
        assertEquals("设为守护", visit.getText().toString());

        click(visit);
        waitFor(() -> "取消守护".equals(visit.getText().toString()));
        assertTrue(api("GET", "live/guard?liveId=" + idOf(host), null, null).toString().contains("bc_mkguard_fan"));
        // the room hears of the new guard
        waitFor(() -> receivedIm(other).contains("RC:OpMsg {\"type\":\"add\",\"uId\":\"" + idOf(fan) + "\""),
                () -> receivedIm(other));
    }

    @Test
    public void ownCardShowsTheHostsProfile() throws Exception {
        JsonObject host = newVerifiedUser("bc_card");
        LiveCameraStreamingActivity studio = goLive(host);
        click(studio.findViewById(R.id.rl_top_info));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveUserDialog);
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("ID:" + idOf(host)));
        assertTrue(texts(card.getWindow().getDecorView()).toString().contains("bc_card"));
        // the own card: no follow button, no chat or guard buttons
        assertEquals(View.GONE, card.findViewById(R.id.sb_focus).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void hostChatsWithTheRoomAndHearsTheViewers() throws Exception {
        JsonObject host = newVerifiedUser("bc_chat");
        LiveCameraStreamingActivity studio = goLive(host);
        JsonObject fan = newUser("bc_chat_fan");
        String im = joinIm(fan, idOf(host));

        // a viewer's chat and danmu reach the host
        sendIm(im, fan, idOf(host), chatText("主播好", false));
        sendIm(im, fan, idOf(host), chatText("飞起来", true));
        waitFor(() -> chat(studio).toString().contains("主播好"), () -> chat(studio));
        waitFor(() -> flown(studio).equals("飞起来"));

        // the host writes with an emoticon (the panel opens before a keyboard would close the
        // input again); the room gets it and the host's list shows it
        studio.findViewById(R.id.iv_chat).performClick();
        EditText input = studio.findViewById(R.id.et_content);
        input.setText("欢迎");
        input.setSelection(2);
        click(studio.findViewById(R.id.iv_emotion));
        assertEquals(View.VISIBLE, studio.findViewById(R.id.panel_root).getVisibility());
        AbsListView grid = viewOfType(((ViewPager) studio.findViewById(R.id.view_epv)).getChildAt(0), AbsListView.class);
        click(grid.getChildAt(0));
        String said = "欢迎" + DefEmoticons.sEmojiArray[0].emoji;
        assertEquals(said, input.getText().toString());
        click(studio.findViewById(R.id.btn_send));
        waitFor(() -> receivedIm(im).contains("RC:TxtMsg {\"content\":\"" + said + "\""));
        waitFor(() -> chat(studio).toString().contains(said));

        // a second send within the config's chat gap (3 s) is refused
        ((CheckBox) studio.findViewById(R.id.cb_danmu)).setChecked(true);
        input.setText("弹幕");
        click(studio.findViewById(R.id.btn_send));
        assertEquals("客官，待会再试吧", ShadowToast.getTextOfLatestToast());
        // after the gap, a danmu without money brings the recharge dialog; nothing is sent
        waitFor(() -> System.currentTimeMillis() - studio.lastTick >= 3000);
        click(studio.findViewById(R.id.btn_send));
        assertTrue(dialogTexts().contains(studio.getString(R.string.toast_no_money)));
        assertEquals("弹幕", input.getText().toString());
    }

    @Test
    public void hostsPaidDanmuFliesAndShareEarnsDiamonds() throws Exception {
        JsonObject host = newVerifiedUser("bc_danmu");
        buyCats(host);
        LiveCameraStreamingActivity studio = goLive(host);
        String im = joinIm(newUser("bc_danmu_fan"), idOf(host));

        // the balance is loaded when the studio resumes
        waitFor(() -> studio.balance == 60);
        studio.findViewById(R.id.iv_chat).performClick();
        ((CheckBox) studio.findViewById(R.id.cb_danmu)).setChecked(true);
        EditText input = studio.findViewById(R.id.et_content);
        input.setText("弹幕来了");
        click(studio.findViewById(R.id.btn_send));
        assertEquals("弹幕来了", flown(studio));
        assertEquals(59, studio.balance);
        waitFor(() -> receivedIm(im).contains("弹幕来了"));
        assertTrue(receivedIm(im).contains("\\\"isDanmu\\\":true"));
        assertEquals(59, api("GET", "user?balance=true", null, tokenOf(host)).getAsJsonObject("data").get("balance").getAsInt());

        // share to QQ from the room: the share is reported, the room told, diamonds won
        click(studio.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        follow(studio);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜您随机获得"));
        waitFor(() -> receivedIm(im).contains("RC:FMsg {\"type\":\"share\""));
    }

    @Test
    public void fakeViewerCountAndElapsedTimeFollowTheirTimers() throws Exception {
        TestScheduler clock = new TestScheduler();
        TimedOnClock.timed.set(0);
        api("POST", "admin/config", "{\"FakeWatch\":1}", null);
        try {
            JsonObject host = newVerifiedUser("bc_fake");
            LiveCameraStreamingActivity studio = openStudio(login(host));
            RxJavaHooks.setOnIOScheduler(io -> new TimedOnClock(io, clock));
            RxJavaHooks.setOnComputationScheduler(computation -> new TimedOnClock(computation, clock));
            startLive(studio);
            String im = joinIm(newUser("bc_fake_fan"), idOf(host));
            // both timers are on the clock: the elapsed time's, and the fake count's (started on io)
            waitFor(() -> TimedOnClock.timed.get() == 2);

            // the first 18 ticks, ten seconds apart, add 20-29 each
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            waitFor(() -> watchCounts(im).size() == 1);
            // the elapsed time ticks every second
            waitFor(() -> "00:00:10".equals(((TextView) studio.findViewById(R.id.tv_live_time)).getText().toString()));
            clock.advanceTimeBy(170, TimeUnit.SECONDS);
            waitFor(() -> watchCounts(im).size() == 18);
            for (int n : watchCounts(im)) {
                assertTrue(String.valueOf(n), n >= 20 && n <= 29);
            }
            // then one a minute, 50-99
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
            assertEquals(18, watchCounts(im).size());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor(() -> watchCounts(im).size() == 19);
            int last = watchCounts(im).get(18);
            assertTrue(String.valueOf(last), last >= 50 && last <= 99);

            // the server's count and the host's screen both hold the sum
            int sum = watchCounts(im).stream().mapToInt(Integer::intValue).sum();
            waitFor(() -> texts(studio).contains(studio.getString(R.string.live_watch, String.valueOf(sum))));
            assertEquals(sum, api("GET", "live/" + idOf(host), null, null).getAsJsonObject("data").get("watch").getAsInt());
        } finally {
            api("POST", "admin/config", "{\"FakeWatch\":0}", null);
        }
    }

    @Test
    public void stopBroadcastingEndsTheLiveAfterTheQuitDialog() throws Exception {
        JsonObject host = newVerifiedUser("bc_stop");
        MainActivity main = login(host);
        LiveCameraStreamingActivity studio = startLive(openStudio(main));
        Object streamer = studio.streamer;

        // back asks first; cancel keeps the live
        studio.onBackPressed();
        assertTrue(dialogTexts().contains(studio.getString(R.string.live_quit_tips)));
        click(button("取消"));
        assertFalse(studio.isFinishing());

        // the close button, confirmed: the stream stops, the screen closes to the main screen and
        // the service ends the live on the server
        click(studio.findViewById(R.id.iv_close));
        assertTrue(dialogTexts().contains(studio.getString(R.string.live_quit_tips)));
        click(button("确定"));
        assertEquals(false, ReflectionHelpers.getField(streamer, "streaming"));
        assertEquals(true, ReflectionHelpers.getField(streamer, "released"));
        assertTrue(studio.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(isLiving(host));
        runStartedServices();
        waitFor(() -> !isLiving(host));
    }

    /** Opens the studio again, taps start, expects the dialog and closes the studio with its button. */
    private static void refusedWith(MainActivity main, String content, String buttonText) {
        LiveCameraStreamingActivity studio = openStudio(main);
        Object streamer = studio.streamer;
        click(studio.findViewById(R.id.btn_start_live));
        waitFor(() -> dialogTexts().contains(content));
        click(button(buttonText));
        assertTrue(studio.isFinishing());
        assertEquals(null, ReflectionHelpers.getField(streamer, "url"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in through the login screen; answers the main screen, with the server's config loaded. */
    static MainActivity login(JsonObject user) {
        MainActivity main = login(user.get("nickname").getAsString());
        runStartedServices();
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") > 0);
        return main;
    }

    /** Taps the main screen's middle tab; answers the broadcasting screen it opens. */
    static LiveCameraStreamingActivity openStudio(MainActivity main) {
        waitFor(() -> main.mTableView.getChildCount() == 3);
        tab(main, 1);
        Activity studio = follow(main);
        assertEquals(LiveCameraStreamingActivity.class, studio.getClass());
        return (LiveCameraStreamingActivity) studio;
    }

    /** Logs in, opens the studio and starts a live with no share; answers it once live. */
    static LiveCameraStreamingActivity goLive(JsonObject host) {
        return startLive(openStudio(login(host)));
    }

    /**
     * Taps start with no title or share; answers the studio once the stream is up and the host's
     * client is in its chat room (the join shows nothing on screen: the server tells).
     */
    static LiveCameraStreamingActivity startLive(LiveCameraStreamingActivity studio) {
        click(studio.findViewById(R.id.btn_start_live));
        waitFor(() -> studio.findViewById(R.id.rl_start_live).getVisibility() == View.GONE);
        Integer host = Integer.valueOf(SessionManager.getInstance().getUser().getId());
        Object store = ReflectionHelpers.getField(System.getProperties().get("live.api.server"), "store");
        waitFor(() -> {
            synchronized (store) {
                Map<String, Set<Integer>> rooms = ReflectionHelpers.getField(store, "rooms");
                return rooms.containsKey(host.toString()) && rooms.get(host.toString()).contains(host);
            }
        });
        return studio;
    }

    static boolean isLiving(JsonObject host) {
        try {
            return api("GET", "live/" + idOf(host), null, null).getAsJsonObject("data").get("isLiving").getAsInt() == 1;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The counts of the "watch" messages the IM session has received. */
    static List<Integer> watchCounts(String session) {
        List<Integer> counts = new ArrayList<>();
        for (String line : receivedIm(session).split("\n")) {
            if (line.startsWith("RC:OtherMsg ")) {
                JsonObject m = JsonParser.parseString(line.substring(12)).getAsJsonObject();
                if ("watch".equals(m.get("type").getAsString())) {
                    counts.add(m.get("count").getAsInt());
                }
            }
        }
        return counts;
    }

    /** The text of the danmu that flew last over the room's first danmu line. */
    static String flown(BaseLiveActivity room) {
        LiveDanmu line = room.findViewById(R.id.danmu_1);
        return line.danmu == null ? "" : line.danmu.content;
    }

    /** The rows of the room's chat list, each as the texts its template shows, joined. */
    static List<String> chat(BaseLiveActivity room) {
        ListView list = room.messageFragment.chatList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.join("", texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    /**
     * The io scheduler with its timed work (intervals, delays) moved onto a test clock; work
     * without a delay still runs on the real io threads.
     */
    static final class TimedOnClock extends Scheduler {
        /** The timed work put on the clock so far. */
        static final AtomicInteger timed = new AtomicInteger();

        final Scheduler io;
        final TestScheduler clock;

        TimedOnClock(Scheduler io, TestScheduler clock) {
            this.io = io;
            this.clock = clock;
        }

        @Override
        public Worker createWorker() {
            Worker now = io.createWorker();
            Worker later = clock.createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return now.schedule(action);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    if (delay <= 0) {
                        return now.schedule(action);
                    }
                    timed.incrementAndGet();
                    return later.schedule(action, delay, unit);
                }

                @Override
                public long now() {
                    return clock.now();
                }

                @Override
                public void unsubscribe() {
                    now.unsubscribe();
                    later.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return now.isUnsubscribed();
                }
            };
        }
    }

    /** As waitFor, with what shown tells on a time-out. */
    static void waitFor(BooleanSupplier condition, Supplier<Object> shown) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; shown: " + shown.get());
        }
    }

    /** Taps the view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** A field of the streamer stand-in: the state the app set on it. */
    static Object streamer(LiveCameraStreamingActivity studio, String field) {
        return ReflectionHelpers.getField(studio.streamer, field);
    }

    /** The button of the shown dialog with that text. */
    static View button(String text) {
        return viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static List<String> dialogTexts() {
        Dialog dialog = shownDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    // ------------------------------------------------------------------ mends

    @Test
    public void pullUpAtTheEndOfTheGuardListEnds() throws Exception {
        JsonObject host = newVerifiedUser("bc_pullup");
        LiveCameraStreamingActivity studio = goLive(host);
        for (int i = 0; i < 10; i++) {
            api("POST", "live/guard", "{\"liveId\":" + idOf(host) + ",\"userId\":" + idOf(newUser("bc_pullup" + i)) + "}", tokenOf(host));
        }
        click(studio.findViewById(R.id.iv_guard));
        PullToRefreshListView list = ShadowDialog.getLatestDialog().findViewById(R.id.refreshView);
        ListView rows = list.getRefreshableView();
        waitFor(() -> rows.getCount() == rows.getHeaderViewsCount() + 10);

        ViewerTest.pullUp(list);
        assertTrue(texts(list).contains("正在加载…"));
        // half a second later the pull has ended and the list pulls from the start only
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(list.isRefreshing());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ReflectionHelpers.getField(list, "mode"));
    }
}
