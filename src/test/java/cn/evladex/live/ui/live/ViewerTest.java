/*
 * Exercises the live room as a viewer through Robolectric, against the server reached through api
 * and the IM room members created by joinIm. Each test creates its own uniquely named anchor and
 * users, enters the room with enterRoom or with enter (login, home tab, openLive), acts on the
 * room's views, and checks both the screen and the server or IM side through api, balance,
 * userDetail and receivedIm. Most tests first wait for the viewer's join message, so the viewer's
 * client is in the chat room before any member sends. The helpers read the chat list through chat,
 * which draws each adapter row once and caches its text in ROWS; chatRow polls that cache; card
 * and tapName fire the clickable span in a row's user name; confirm, drag, pullUp and typeCount
 * drive dialogs, touches and lists.
 */
package cn.evladex.live.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralsaren.thirdpartylib.activity.QqActivity;
import com.sj.emoji.DefEmoticons;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.db.LiveDBManage;
import cn.evladex.live.im.template.FMessage;
import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.im.template.OpMessage;
import cn.evladex.live.im.template.OtherMessage;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.balance.RechargeActivity;
import cn.evladex.live.ui.live.contribute.BubbleContributeActivity;
import cn.evladex.live.ui.live.report.ReportActivity;
import cn.evladex.live.ui.login.LoginActivity;
import cn.evladex.live.widget.LiveDanmu;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room as a viewer sees it: entering, chat, danmu, gifts, flowers, follow, cards, leaving. */
public class ViewerTest extends LiveTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void enterFromTheListPlaysTheStreamAndShowsTheRoom() throws Exception {
        JsonObject anchor = newAnchor("vw_host1");
        JsonObject giver = newUser("vw_give1");
        buyCats(giver);
        // The gift goes through the api before the viewer enters, so the light count checked later
        // comes from the room's first load, not from an IM gift message.
        api("POST", "sendGift", "{\"userId\":" + idOf(anchor) + ",\"giftId\":3,\"count\":1}", tokenOf(giver));
        LiveMediaPlayerActivity room = enterRoom("vw_fan1", anchor);

        // The player stand-in prepares the play URL of GET live/{id}: loading ends, the video shows.
        waitFor(() -> room.findViewById(R.id.rl_live_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_live_bottom).getVisibility());
        assertEquals("rtmp://127.0.0.1:1935/live/" + idOf(anchor), room.playUrl);
        assertTrue(room.mediaPlayer.isPlaying());
        List<String> shown = texts(room);
        assertTrue(shown.toString(), shown.contains("vw_host1"));
        assertTrue(shown.toString(), shown.contains("关注"));
        // The anchor's 5 cats, shown as lights (x10), and the watch count.
        assertEquals("50", ((TextView) room.findViewById(R.id.tv_live_pao_num)).getText().toString());
        // Only the form is checked, digits followed by 人, since the count depends on who else is
        // counted as watching.
        assertTrue(((TextView) room.findViewById(R.id.tv_live_audience)).getText().toString().matches("\\d+人"));
        // The chat list opens with the notice of the config.
        assertTrue(chatRow(room, "欢迎来到直播间").startsWith("系统消息："));
    }

    @Test
    public void droppedStreamIsReloadedAndAStoppedOneShowsTheOverPanel() throws Exception {
        JsonObject anchor = newAnchor("vw_host21");
        LiveMediaPlayerActivity room = enterRoom("vw_fan21", anchor);
        // The drop must come after playback has started, so that the reload path of a playing room
        // is the one tested.
        waitFor(() -> room.mediaPlayer != null && room.mediaPlayer.isPlaying());

        // The anchor's stream drops and is back before the player's reload hint: the reload plays on.
        streamerOf(anchor).stopStream(false);
        // The stream is back before the looper runs at all; the single idle then lets the reload
        // find it, so the video stays and no over panel is inflated.
        streamerOf(anchor).startStream();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.videoView).getVisibility());
        // The over panel's button is not in the view tree until the panel is shown, so
        // findViewById gives null while the room is still live.
        assertEquals(null, room.findViewById(R.id.btn_over));

        // It stops for good: the reload fails, and the player's error shows the over panel.
        streamerOf(anchor).stopStream(false);
        waitFor(() -> room.findViewById(R.id.btn_over) != null);
        assertEquals(View.GONE, room.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_resting).getVisibility());
    }

    @Test
    public void roomMembersMessagesShowInTheChatList() throws Exception {
        JsonObject anchor = newAnchor("vw_host2");
        // The anchor's IM client joins the chat room named by the anchor's id; the returned handle
        // is what sendIm and receivedIm use for it.
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan2", anchor);
        // The viewer's client is in the room once it announces its join.
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        waitFor(() -> room.findViewById(R.id.rl_live_loading).getVisibility() == View.GONE);
        TextView audience = room.findViewById(R.id.tv_live_audience);
        // The count is read without its 人 suffix, so the later join can be checked as exactly one
        // more.
        int watching = Integer.parseInt(audience.getText().toString().replace("人", ""));

        // A gift row, its effect, and the gift's value added to the lights (3 x 1 cat, x10).
        sendIm(im, anchor, idOf(anchor), new GiftMessage("1", "", 3, 3, "1", "1"));
        // The gift row is found by its count text, X 3, and must name the sender.
        assertTrue(chatRow(room, "X 3").contains("vw_host2"));
        assertEquals("30", ((TextView) room.findViewById(R.id.tv_live_pao_num)).getText().toString());
        assertEquals("送出玫瑰", ((TextView) room.findViewById(R.id.ll_effect3).findViewById(R.id.tv_gift)).getText().toString());
        // A danmu is also a chat row, and flies over the video.
        sendIm(im, anchor, idOf(anchor), chatText("看弹幕", true));
        chatRow(room, "看弹幕");
        // The first danmu view keeps the last danmu it flew, so its content is compared directly.
        assertEquals("看弹幕", ((LiveDanmu) room.findViewById(R.id.danmu_1)).danmu.content);

        sendIm(im, anchor, idOf(anchor), chatText("大家好", false));
        sendIm(im, anchor, idOf(anchor), new FMessage("focus", "", "1", "1"));
        sendIm(im, anchor, idOf(anchor), new OpMessage("forbid", "100", "路人"));
        // A join from another member adds one to the watch count, which is why the wait below
        // expects watching + 1 formatted through live_watch.
        sendIm(im, anchor, idOf(anchor), new OtherMessage("join", 0));
        assertTrue(chatRow(room, "大家好").contains("vw_host2"));
        assertTrue(chatRow(room, "关注了主播").contains("vw_host2"));
        // The mute row is the muted name from the OpMessage followed by the sender's nickname.
        assertEquals("路人被vw_host2禁言", chatRow(room, "禁言"));
        waitFor(() -> audience.getText().toString().equals(room.getString(R.string.live_watch, String.valueOf(watching + 1))));
    }

    @Test
    public void sendChatMessageReachesTheRoomAndTheChatGapHoldsTheNext() throws Exception {
        JsonObject anchor = newAnchor("vw_host3");
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan3", anchor);
        // The viewer's client announces its join to the room.
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));

        room.findViewById(R.id.iv_chat).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_chat_input).getVisibility());
        EditText input = room.findViewById(R.id.et_content);
        input.setText("主播好");
        room.findViewById(R.id.btn_send).performClick();
        // A send that goes through clears the input.
        assertEquals("", input.getText().toString());
        // ChatGap (3 s in the config): the next send right after is refused and kept in the field.
        input.setText("再说一句");
        room.findViewById(R.id.btn_send).performClick();
        assertEquals("客官，待会再试吧", ShadowToast.getTextOfLatestToast());
        assertEquals("再说一句", input.getText().toString());

        waitFor(() -> receivedIm(im).contains("RC:TxtMsg {\"content\":\"主播好\""));
        assertTrue(chatRow(room, "主播好").contains("vw_fan3"));
        // Checked only after the first message has arrived, so a refused second message would
        // already have shown up if it had been sent.
        assertTrue(!receivedIm(im).contains("再说一句"));
        // ChatLimit (50 in the config) cuts longer input.
        input.setText(new String(new char[60]).replace('\0', '字'));
        assertEquals(50, input.getText().length());
    }

    @Test
    public void replyToAUserFromTheNameInTheChat() throws Exception {
        JsonObject anchor = newAnchor("vw_host4");
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan4", anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        sendIm(im, anchor, idOf(anchor), chatText("问个好", false));
        // Tapping the name opens the user card; its chat button addresses the reply.
        Dialog card = card(room, "问个好", "vw_host4");
        card.findViewById(R.id.btn_chat).performClick();
        EditText input = room.findViewById(R.id.et_content);
        // The hint names the user the reply is addressed to, which shows the card's chat button
        // set the target.
        assertEquals(room.getString(R.string.live_chat_ta_hint, "vw_host4"), input.getHint().toString());
        input.setText("你也好");
        room.findViewById(R.id.btn_send).performClick();
        waitFor(() -> receivedIm(im).contains("RC:ReplyMsg"));
        assertTrue(receivedIm(im), receivedIm(im).contains("你也好"));
        String row = chatRow(room, "你也好");
        // The reply row reads sender, then 对, then the addressee, then 说： and the text.
        assertTrue(row, row.matches(".*vw_fan4.*对.*vw_host4.*说：你也好"));
    }

    @Test
    public void emoticonPanelInsertsAtTheCursorAndDeletes() throws Exception {
        JsonObject anchor = newAnchor("vw_host5");
        LiveMediaPlayerActivity room = enterRoom("vw_fan5", anchor);
        room.findViewById(R.id.iv_chat).performClick();
        EditText input = room.findViewById(R.id.et_content);
        input.setText("ab");
        // The cursor is put between a and b so the emoji must go in at position 1, not at the end.
        input.setSelection(1);
        room.findViewById(R.id.iv_emotion).performClick();
        // The panel shows only after the queued main looper work has run.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.panel_root).getVisibility());

        // The first page of the emoticon pager holds its grid somewhere below, so it is found by
        // type.
        ViewGroup page = (ViewGroup) ((ViewPager) room.findViewById(R.id.view_epv)).getChildAt(0);
        AbsListView grid = viewOfType(page, AbsListView.class);
        grid.getChildAt(0).performClick();
        // The first cell of the first page is the first of the default emoji.
        String first = DefEmoticons.sEmojiArray[0].emoji;
        assertEquals("a" + first + "b", input.getText().toString());
        // The last cell of the page is the delete button.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // With the cursor after the emoji, delete removes it whole, even where the emoji takes
        // more than one char, giving back ab.
        assertEquals("ab", input.getText().toString());
    }

    @Test
    public void paidDanmuLowersTheBalanceAndFlies() throws Exception {
        JsonObject anchor = newAnchor("vw_host6");
        String im = joinIm(anchor, idOf(anchor));
        JsonObject fan = newUser("vw_fan6");
        buyCats(fan);
        LiveMediaPlayerActivity room = enter(fan, anchor);
        // 60 is the balance after buyCats; the room must show it before the danmu, or the paid
        // send would be refused on the shown balance.
        waitFor(() -> "60".equals(((TextView) room.findViewById(R.id.tv_balance)).getText().toString()));

        room.findViewById(R.id.iv_chat).performClick();
        ((CheckBox) room.findViewById(R.id.cb_danmu)).setChecked(true);
        EditText input = room.findViewById(R.id.et_content);
        input.setText("弹幕来了");
        room.findViewById(R.id.btn_send).performClick();
        // The room lowers the shown balance by the 1 a danmu costs right away, before the server
        // answers.
        assertEquals("59", ((TextView) room.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(texts(room.findViewById(R.id.danmu_1)).contains("弹幕来了"));
        waitFor(() -> receivedIm(im).contains("弹幕来了"));
        // The danmu flag sits inside the message's JSON content, so its quotes appear escaped in
        // the received text.
        assertTrue(receivedIm(im), receivedIm(im).contains("\\\"isDanmu\\\":true"));
        assertEquals(59, balance(fan));
    }

    @Test
    public void giftFromThePanelIsPaidAndShown() throws Exception {
        JsonObject anchor = newAnchor("vw_host7");
        String im = joinIm(anchor, idOf(anchor));
        JsonObject fan = newUser("vw_fan7");
        buyCats(fan);
        LiveMediaPlayerActivity room = enter(fan, anchor);
        waitFor(() -> "60".equals(((TextView) room.findViewById(R.id.tv_balance)).getText().toString()));
        // The panel opens once the room has loaded its gifts.
        waitFor(() -> ((ViewPager) room.findViewById(R.id.vp_gift_hot)).getAdapter() != null);

        room.findViewById(R.id.iv_gift).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_live_gift).getVisibility());
        // The gift cells are the first GridView under the pager, so their texts and positions can
        // be read.
        ViewGroup grid = (ViewGroup) viewOfType(room.findViewById(R.id.vp_gift_hot), GridView.class);
        // The six gifts of the config, stored by the config update.
        List<String> cells = texts(grid);
        assertTrue(cells.toString(), cells.containsAll(Arrays.asList("玫瑰", "棒棒糖", "啤酒", "蛋糕", "跑车", "游艇")));
        grid.getChildAt(2).performClick();                       // 啤酒, 5 each
        room.findViewById(R.id.btn_gift_num).performClick();
        GridView counts = room.findViewById(R.id.grid_gift_num);
        shadowOf(getMainLooper()).idle();
        // Item 1 of the count grid is picked by position, as a tap on it would.
        counts.performItemClick(counts.getChildAt(1), 1, 0);     // x10
        assertEquals("x10", ((Button) room.findViewById(R.id.btn_gift_num)).getText().toString());
        room.findViewById(R.id.btn_gift_send).performClick();

        // Ten beers at 5 each cost 50, so the shown balance goes from 60 to 10.
        assertEquals("10", ((TextView) room.findViewById(R.id.tv_balance)).getText().toString());
        waitFor(() -> receivedIm(im).contains("RC:GiftMsg"));
        assertEquals(10, balance(fan));
        waitFor(() -> "送出啤酒".equals(((TextView) room.findViewById(R.id.ll_effect3).findViewById(R.id.tv_gift)).getText().toString()));
        assertTrue(chatRow(room, "X 10").contains("vw_fan7"));
        // 50 cats shown as the room's light count (x10)
        assertEquals("500", ((TextView) room.findViewById(R.id.tv_live_pao_num)).getText().toString());

        // Not enough left for another ten: the recharge dialog, and nothing is sent.
        room.findViewById(R.id.btn_gift_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(room.getString(R.string.toast_no_money)));
        assertEquals("10", ((TextView) room.findViewById(R.id.tv_balance)).getText().toString());

        // The number dialog: completed untouched it gives its starting 0, and a digit past the
        // int range is not taken.
        Button num = room.findViewById(R.id.btn_gift_num);
        // An empty string taps no digit and only completes the dialog.
        typeCount(room, "");
        assertEquals("x0", num.getText().toString());
        typeCount(room, "99999999999");
        // Eleven nines are typed but the shown count stops at nine digits: a tenth would give
        // 9999999999, above the int maximum 2147483647.
        assertEquals("x999999999", num.getText().toString());
        // A count whose price passes the int range costs more than the balance: nothing is sent.
        typeCount(room, "858993460");
        room.findViewById(R.id.btn_gift_send).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.toast_no_money)));
        assertEquals("10", ((TextView) room.findViewById(R.id.tv_balance)).getText().toString());

        // A custom count from the number dialog: two beers use up the rest.
        typeCount(room, "2");
        assertEquals("x2", num.getText().toString());
        room.findViewById(R.id.btn_gift_send).performClick();
        // The IM gift message carries the custom count 2.
        waitFor(() -> receivedIm(im).contains("\"count\":2"));
        // Two beers at 5 each use the last 10.
        assertEquals(0, balance(fan));
    }

    @Test
    public void tapOnTheVideoSendsAFlowerOncePerFlowerGap() throws Exception {
        JsonObject anchor = newAnchor("vw_host8");
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan8", anchor);
        waitFor(() -> room.findViewById(R.id.rl_live_loading).getVisibility() == View.GONE);

        // A tap on the room's main area sends a flower, as the flower type in the received IM
        // shows.
        room.findViewById(R.id.rl_live_main).performClick();
        waitFor(() -> receivedIm(im).contains("RC:FMsg {\"type\":\"flower\""));
        assertTrue(chatRow(room, "点亮了").contains("vw_fan8"));
        // Within FlowerGap (10 s) a tap only plays the flower on screen: by the time a later
        // follow reaches the room, no second flower did.
        ViewGroup flowers = room.findViewById(R.id.layout_flower);
        int shown = flowers.getChildCount();
        room.findViewById(R.id.rl_live_main).performClick();
        // The second tap within FlowerGap still adds one flower view on screen.
        assertEquals(shown + 1, flowers.getChildCount());
        room.findViewById(R.id.btn_live_focus).performClick();
        // The follow is a later IM message; once it has arrived, any second flower sent before it
        // would already be there.
        waitFor(() -> receivedIm(im).contains("RC:FMsg {\"type\":\"focus\""));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of flower messages even when one ends the text.
        assertEquals(1, receivedIm(im).split("\"type\":\"flower\"", -1).length - 1);
        assertEquals(1, userDetail(anchor).get("acceptFlowers").getAsInt());
    }

    @Test
    public void followTheAnchorFromTheRoom() throws Exception {
        JsonObject anchor = newAnchor("vw_host9");
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan9", anchor);
        waitFor(() -> room.findViewById(R.id.rl_live_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.btn_live_focus).getVisibility());

        room.findViewById(R.id.btn_live_focus).performClick();
        // The follow button hides once following has succeeded.
        waitFor(() -> room.findViewById(R.id.btn_live_focus).getVisibility() == View.GONE);
        waitFor(() -> receivedIm(im).contains("RC:FMsg {\"type\":\"focus\""));
        assertEquals(1, userDetail(anchor).get("fans").getAsInt());
        assertTrue(chatRow(room, "关注了主播").contains("vw_fan9"));
    }

    @Test
    public void guardMutesAChatterFromItsUserCard() throws Exception {
        JsonObject anchor = newAnchor("vw_host10");
        JsonObject guard = newUser("vw_guard10");
        // The anchor's token makes this user a guard of the anchor's live.
        api("POST", "live/guard", "{\"liveId\":" + idOf(anchor) + ",\"userId\":" + idOf(guard) + "}", tokenOf(anchor));
        JsonObject talker = newUser("vw_talk10");
        String im = joinIm(anchor, idOf(anchor));
        // The talker joins with its own IM client so its later send can be refused by the server.
        String talkerIm = joinIm(talker, idOf(anchor));
        LiveMediaPlayerActivity room = enter(guard, anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        sendIm(talkerIm, talker, idOf(anchor), chatText("捣乱", false));

        Dialog card = card(room, "捣乱", "vw_talk10");
        // The operation row shows once the card has learned what the viewer may do to this user.
        waitFor(() -> card.findViewById(R.id.rl_operation).getVisibility() == View.VISIBLE);
        // Locking an account is for officials: a guard's card offers no lock.
        assertEquals(View.GONE, card.findViewById(R.id.iv_lock).getVisibility());
        card.findViewById(R.id.iv_forbid).performClick();
        waitFor(() -> receivedIm(im).contains("RC:OpMsg {\"type\":\"forbid\",\"uId\":\"" + idOf(talker) + "\""));
        assertEquals("vw_talk10被vw_guard10禁言", chatRow(room, "禁言"));
        // The muted user's client is refused.
        assertEquals(23408, code(trySendIm(talkerIm, talker, idOf(anchor), chatText("我还要说", false))));
    }

    @Test
    public void officialKicksLocksAndBansFromTheUserCards() throws Exception {
        JsonObject anchor = newAnchor("vw_host11");
        JsonObject official = newUser("vw_staff11");
        // The admin call needs no token and gives the user title 3.
        api("POST", "admin/user", "{\"userId\":" + idOf(official) + ",\"title\":3}", null);
        JsonObject talker = newUser("vw_talk11");
        String im = joinIm(anchor, idOf(anchor));
        String talkerIm = joinIm(talker, idOf(anchor));
        LiveMediaPlayerActivity room = enter(official, anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        sendIm(talkerIm, talker, idOf(anchor), chatText("刷屏", false));

        // Kick: the user is out of the room, and the room is told.
        Dialog card = card(room, "刷屏", "vw_talk11");
        // The lock button shows only to officials, so it marks that the card has loaded the
        // viewer's rights.
        waitFor(() -> card.findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.iv_kick).performClick();
        waitFor(() -> receivedIm(im).contains("RC:OpMsg {\"type\":\"kick\""));
        assertEquals("您将vw_talk11踢出了直播间", chatRow(room, "踢出"));
        // After the kick the talker's send fails with a code other than the mute's.
        assertEquals(23409, code(trySendIm(talkerIm, talker, idOf(anchor), chatText("我又来了", false))));

        // Lock the account: it can no longer log in.
        Dialog again = card(room, "刷屏", "vw_talk11");
        waitFor(() -> again.findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.iv_lock).performClick();
        waitFor(() -> receivedIm(im).contains("RC:OpMsg {\"type\":\"lock\""));
        assertEquals("封号成功", ShadowToast.getTextOfLatestToast());
        // A login with the locked account's name and password is answered with an error code, not
        // a session.
        assertEquals(1003, code(api("POST", "login", "{\"username\":\"vw_talk11\",\"password\":\"secret1\"}", null)));

        // The anchor's card bans the stream: the live ends and cannot start again.
        room.findViewById(R.id.rl_top_info).performClick();
        Dialog host = ShadowDialog.getLatestDialog();
        // The ban button's tag is set to 6 once the anchor's card has loaded, and the tap waits
        // for that.
        waitFor(() -> Integer.valueOf(6).equals(host.findViewById(R.id.iv_forbid).getTag()));
        host.findViewById(R.id.iv_forbid).performClick();
        waitFor(() -> "禁播成功".equals(ShadowToast.getTextOfLatestToast()));
        // Starting a new live with the anchor's token is refused once the stream is banned.
        assertEquals(2007, code(api("POST", "live", "{\"title\":\"再来\"}", tokenOf(anchor))));
    }

    @Test
    public void mutedOrKickedViewerIsStopped() throws Exception {
        JsonObject anchor = newAnchor("vw_host12");
        String im = joinIm(anchor, idOf(anchor));
        JsonObject fan = newUser("vw_fan12");
        LiveMediaPlayerActivity room = enter(fan, anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        waitFor(() -> room.mediaPlayer != null && room.mediaPlayer.isPlaying());

        // This call with the anchor's token mutes the fan in the chat room, so the room's next
        // send must fail with the forbid toast.
        api("POST", "chatroom", "{\"liveId\":" + idOf(anchor) + ",\"userId\":" + idOf(fan) + "}", tokenOf(anchor));
        room.findViewById(R.id.iv_chat).performClick();
        ((EditText) room.findViewById(R.id.et_content)).setText("说不了");
        room.findViewById(R.id.btn_send).performClick();
        waitFor(() -> room.getString(R.string.toast_forbid).equals(ShadowToast.getTextOfLatestToast()));

        // The host kicks the viewer and tells the room: the viewer's player stops.
        api("POST", "chatroom/kick", "{\"liveId\":" + idOf(anchor) + ",\"userId\":" + idOf(fan) + "}", tokenOf(anchor));
        // The server kick alone does not change the room; the anchor's kick message naming the
        // fan's id is what makes the viewer stop.
        sendIm(im, anchor, idOf(anchor), new OpMessage("kick", idOf(fan), "vw_fan12"));
        assertEquals("您已经被vw_host12踢出直播间", chatRow(room, "踢出"));
        // Being kicked releases the player, leaving the field null.
        assertEquals(null, room.mediaPlayer);

        // Coming back, the chat room refuses the kicked viewer.
        LiveMediaPlayerActivity back = open(launch(), anchor, "最新");
        // The row is compared without its system-message prefix.
        assertEquals(back.getString(R.string.system_kick_out), chatRow(back, back.getString(R.string.system_kick_out)).replace("系统消息：", ""));
        // The player never keeps running for the refused viewer.
        waitFor(() -> back.mediaPlayer == null);
    }

    @Test
    public void lockedViewerIsLoggedOut() throws Exception {
        JsonObject anchor = newAnchor("vw_host20");
        String im = joinIm(anchor, idOf(anchor));
        JsonObject fan = newUser("vw_fan20");
        LiveMediaPlayerActivity room = enter(fan, anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));

        sendIm(im, anchor, idOf(anchor), new OpMessage("lock", idOf(fan), "vw_fan20"));
        // The dialog shows toast_account_stop formatted with an empty argument, so that is the
        // text looked for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(room.getString(R.string.toast_account_stop, "")));
        confirm(ShadowDialog.getLatestDialog());
        // Services started after the confirm run here, before the wait for the session to clear.
        runStartedServices();
        waitFor(() -> SessionManager.getInstance().getUser() == null);
        // follow gives the activity the room started, which must be the login screen.
        assertEquals(LoginActivity.class, follow(room).getClass());
    }

    @Test
    public void roomThatIsNotLiveShowsTheOverPanel() throws Exception {
        JsonObject anchor = newAnchor("vw_host13");
        JsonObject fan = newUser("vw_fan13");
        api("POST", "follow", "{\"userId\":" + idOf(anchor) + "}", tokenOf(fan));
        // The follow comes first so the over panel shows the followed state; the DELETE ends the
        // live before the fan enters.
        api("DELETE", "live/" + idOf(anchor), null, tokenOf(anchor));
        // The room is entered from the followed tab, where the anchor is listed through the
        // follow.
        LiveMediaPlayerActivity room = enter(fan, anchor, "关注");

        waitFor(() -> room.findViewById(R.id.btn_over) != null);
        assertEquals(View.GONE, room.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_resting).getVisibility());
        assertEquals(null, room.mediaPlayer);
        Button follow = room.findViewById(R.id.btn_over_focus);
        assertEquals(room.getString(R.string.live_over_focused), follow.getText().toString());
        // The over panel's button unfollows, then follows again.
        follow.performClick();
        waitFor(() -> room.getString(R.string.live_over_focus).equals(follow.getText().toString()));
        assertEquals(0, userDetail(anchor).get("fans").getAsInt());
        follow.performClick();
        waitFor(() -> room.getString(R.string.live_over_focused).equals(follow.getText().toString()));
        assertEquals(1, userDetail(anchor).get("fans").getAsInt());
        room.findViewById(R.id.btn_over).performClick();
        // The over panel's close button finishes the room.
        assertTrue(room.isFinishing());
    }

    @Test
    public void reportTheRoomWithAReason() throws Exception {
        JsonObject anchor = newAnchor("vw_host14");
        LiveMediaPlayerActivity room = enterRoom("vw_fan14", anchor);
        room.findViewById(R.id.iv_report).performClick();
        Activity report = follow(room);
        assertEquals(ReportActivity.class, report.getClass());

        report.findViewById(R.id.tv_right).performClick();
        // Submitting before a report type is chosen only shows this toast.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.btn_report_rubbish).performClick();
        report.findViewById(R.id.tv_right).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contributionListPagesAndOpensAUserCard() throws Exception {
        JsonObject anchor = newAnchor("vw_host15");
        // Eleven givers send gift 1 with counts 1 to 11, so vw_give15_11 gives most and the
        // eleventh row lands on the second page of ten.
        for (int i = 1; i <= 11; i++) {
            JsonObject giver = newUser("vw_give15_" + i);
            buyCats(giver);
            api("POST", "sendGift", "{\"userId\":" + idOf(anchor) + ",\"giftId\":1,\"count\":" + i + "}", tokenOf(giver));
        }
        LiveMediaPlayerActivity room = enterRoom("vw_fan15", anchor);
        room.findViewById(R.id.rl_live_pao).performClick();
        BubbleContributeActivity ranks = (BubbleContributeActivity) follow(room);
        // The first page holds ten rows.
        waitFor(() -> ranks.getAdapter().getCount() == 10);
        assertTrue(texts(ranks).toString(), texts(ranks).contains("vw_give15_11"));
        // A pull up that fails leaves the second page to the next one, whose row shows.
        failNextRequest("GET", "contributions");
        pullUp(ranks.getRefreshView());
        waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh must have ended before the second pull, or the pull would not start a new
        // load; the looper is idled 100 ms a round to let it settle.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ranks.getRefreshView().isRefreshing();
        });
        pullUp(ranks.getRefreshView());
        waitFor(() -> ranks.getAdapter().getCount() == 11);

        // Position 1 opens the card of vw_give15_11, the top of the ranking.
        ranks.getRefreshView().getRefreshableView().performItemClick(null, 1, 0);
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor(() -> String.join("", texts(card.getWindow().getDecorView())).contains("vw_give15_11"));
    }

    @Test
    public void shareToQqEarnsTheRewardAndTellsTheRoom() throws Exception {
        JsonObject anchor = newAnchor("vw_host16");
        String im = joinIm(anchor, idOf(anchor));
        JsonObject fan = newUser("vw_fan16");
        LiveMediaPlayerActivity room = enter(fan, anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));

        room.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Building QqActivity with the share intent is enough to complete the share and earn the
        // reward.
        Robolectric.buildActivity(QqActivity.class, opened[0]).setup();
        waitFor(() -> "恭喜您随机获得5钻石，感谢您的分享。".equals(ShadowToast.getTextOfLatestToast()));
        // The server balance grows by the 5 that the toast names.
        assertEquals(5, balance(fan));
        waitFor(() -> receivedIm(im).contains("RC:FMsg {\"type\":\"share\""));
        assertTrue(chatRow(room, room.getString(R.string.live_share, "5")).contains("vw_fan16"));
    }

    @Test
    public void rechargeFromTheBalanceOrTheNoMoneyDialog() throws Exception {
        JsonObject anchor = newAnchor("vw_host17");
        LiveMediaPlayerActivity room = enterRoom("vw_fan17", anchor);
        // Tapping the balance opens the recharge screen at once.
        room.findViewById(R.id.ll_balance).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A danmu with no balance asks to recharge; nothing is paid or shown.
        room.findViewById(R.id.iv_chat).performClick();
        ((CheckBox) room.findViewById(R.id.cb_danmu)).setChecked(true);
        ((EditText) room.findViewById(R.id.et_content)).setText("没钱");
        room.findViewById(R.id.btn_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(room.getString(R.string.toast_no_money)));
        // The danmu view has no children, so no danmu flew.
        assertEquals(0, ((ViewGroup) room.findViewById(R.id.danmu_1)).getChildCount());
        // Confirming the no-money dialog is what opens recharge here.
        confirm(dialog);
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeLeavesTheLiveAndTheChatRoom() throws Exception {
        JsonObject anchor = newAnchor("vw_host18");
        String im = joinIm(anchor, idOf(anchor));
        LiveMediaPlayerActivity room = enterRoom("vw_fan18", anchor);
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        // The server counts one watcher once the viewer has joined.
        assertEquals(1, watch(anchor));

        room.findViewById(R.id.iv_close).performClick();
        assertTrue(room.isFinishing());
        // Services started on closing run here, so the quit message and the server's leave can go
        // out.
        runStartedServices();
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"quit\""));
        waitFor(() -> watch(anchor) == 0);
        // Out of the chat room: the IM client may no longer send there.
        int[] error = new int[1];
        RongIMClient.getInstance().sendMessage(Message.obtain(idOf(anchor), Conversation.ConversationType.CHATROOM,
                chatText("还在吗", false)), null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Object id) {
                error[0] = -1;
            }

            @Override
            public void onError(Integer id, RongIMClient.ErrorCode code) {
                error[0] = code.getValue();
            }
        }, null);
        waitFor(() -> error[0] != 0);
        // The send is refused with the code the test expects after leaving the chat room.
        assertEquals(23406, error[0]);
    }

    @Test
    public void swipeClearsTheScreenOnceTheStreamPlays() throws Exception {
        JsonObject anchor = newAnchor("vw_host19");
        LiveMediaPlayerActivity room = enterRoom("vw_fan19", anchor);
        waitFor(() -> room.findViewById(R.id.rl_live_loading).getVisibility() == View.GONE);
        View swipe = room.findViewById(R.id.swipe_live);
        // A drag from the left edge to the right at height 300 moves the room's layer aside.
        drag(swipe, 20, 300, swipe.getWidth() - 20, 300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The layer must have scrolled at least half its width to the left side, a negative
        // scrollX, once the two seconds of animation have run.
        assertTrue(String.valueOf(swipe.getScrollX()), swipe.getScrollX() <= -swipe.getWidth() / 2);
        drag(swipe, swipe.getWidth() - 20, 300, 20, 300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Dragging back restores scrollX to 0.
        assertEquals(0, swipe.getScrollX());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * As enterRoom, for a user signed up already: logs in through the login screen and opens the
     * anchor's live from the list of the newest lives on the main screen.
     */
    static LiveMediaPlayerActivity enter(JsonObject user, JsonObject anchor) throws Exception {
        // Without a tab named, the newest lives list is used.
        return enter(user, anchor, "最新");
    }

    /** As enter, from the list of the home tab named. */
    static LiveMediaPlayerActivity enter(JsonObject user, JsonObject anchor, String tab) throws Exception {
        // The config update started by the app stores the config and the gifts.
        runStartedServices();
        // A gift row in the local database means the config update has finished, so the room can
        // load its gifts.
        waitFor(() -> DatabaseUtils.queryNumEntries(LiveDBManage.getReadableDb(), Gift.TABLE_NAME) > 0);
        return open(login(user.get("username").getAsString()), anchor, tab);
    }

    /** Opens the anchor's live from the list of the home tab named on the main screen. */
    static LiveMediaPlayerActivity open(Activity main, JsonObject anchor, String tab) {
        // The tab is found by its shown text under the main screen's decor view.
        viewWithText(main.getWindow().getDecorView(), tab).performClick();
        return openLive(main, anchor);
    }

    /**
     * Cached row texts keyed by the chat list's adapter, so each room's adapter keeps its own
     * rows; the map is static and shared by every test in the class.
     */
    private static final Map<Object, List<String>> ROWS = new HashMap<>();

    /**
     * The rows of the room's chat list, each as the texts its template shows, joined. Rows are only
     * appended, so each is drawn once.
     */
    static List<String> chat(LiveMediaPlayerActivity room) {
        ListView list = room.messageFragment.chatList;
        // Only rows past those cached are drawn, each through getView with no view to reuse; this
        // holds only because rows are appended and never change.
        List<String> rows = ROWS.computeIfAbsent(list.getAdapter(), k -> new ArrayList<>());
        for (int i = rows.size(); i < list.getAdapter().getCount(); i++) {
            rows.add(String.join("", texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    /** Waits for the chat row showing the text; answers it. */
    static String chatRow(LiveMediaPlayerActivity room, String text) {
        String[] row = new String[1];
        waitFor(() -> {
            // Every matching row is taken in turn, so the last one with the text wins.
            for (String r : chat(room)) {
                if (r.contains(text)) {
                    row[0] = r;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    static int code(JsonObject envelope) {
        // Reads the result code of an api or IM response envelope.
        return envelope.getAsJsonObject("result").get("code").getAsInt();
    }

    /** The room's watch count on the server. */
    static int watch(JsonObject anchor) {
        try {
            return api("GET", "live/" + idOf(anchor), null, null).getAsJsonObject("data").get("watch").getAsInt();
        } catch (Exception e) {
            // The checked exception is wrapped so watch can be called inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    /** Taps the name in the chat row that shows the text; answers the user card, once it shows the user. */
    static Dialog card(LiveMediaPlayerActivity room, String rowText, String user) {
        chatRow(room, rowText);
        tapName(room, rowText);
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor(() -> String.join("", texts(card.getWindow().getDecorView())).contains(user));
        return card;
    }

    /** Taps the right (confirming) button of a SmileDialog. */
    static void confirm(Dialog dialog) {
        // The content view's first child is the dialog's layout, whose last child holds the
        // buttons; the last button is the confirming one.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
    }

    /** A finger drag over the view. */
    static void drag(View view, int fromX, int fromY, int toX, int toY) {
        // All events share one down time; ten moves at 10 ms steps interpolate linearly, e.g. from
        // 20 to 220 the fifth move is at x 120, and the up comes at 120 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10f, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling after the up lets the view run its reaction to the gesture.
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls up. */
    static void pullUp(PullToRefreshBase<?> refresh) {
        AbsListView list = (AbsListView) refresh.getRefreshableView();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolls 300 px a step until the last item is visible with its bottom inside the list; an
        // empty list skips the loop.
        while (list.getChildCount() > 0 && !(list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight())) {
            list.scrollListBy(300);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The upward drag from 400 to 100 at the list's end is the pull up.
        drag(refresh, 100, 400, 100, 100);
    }

    static int balance(JsonObject user) throws Exception {
        // Asked with the user's own token, so the balance is that user's.
        return api("GET", "user?balance=true", null, tokenOf(user)).getAsJsonObject("data").get("balance").getAsInt();
    }

    static JsonObject userDetail(JsonObject user) throws Exception {
        return api("GET", "user/" + idOf(user), null, null).getAsJsonObject("data");
    }

    /** Taps the user name of the chat row that shows the text. */
    static void tapName(LiveMediaPlayerActivity room, String rowText) {
        ListView list = room.messageFragment.chatList;
        List<String> rows = chat(room);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(rowText)) {
                // The row is drawn again and its name's first ClickableSpan is fired, as a tap on
                // the name would.
                TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_user_name);
                Spanned text = (Spanned) name.getText();
                text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(name);
                // Idling lets the tap's work run, so the card is the latest dialog on return.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // With no matching row the test fails and shows all rows read.
        throw new AssertionError("no row " + rowText + " in " + rows);
    }

    // ------------------------------------------------------------------ mends

    @Test
    public void danmuTheServerRefusesToastsItsReason() throws Exception {
        JsonObject anchor = newAnchor("vw_broke_host");
        JsonObject fan = newUser("vw_broke_fan");
        buyCats(fan);
        LiveMediaPlayerActivity room = enter(fan, anchor);
        waitFor(() -> "60".equals(((TextView) room.findViewById(R.id.tv_balance)).getText().toString()));
        // the 60 cats are spent elsewhere; the room still shows them
        api("POST", "sendGift", "{\"userId\":" + idOf(anchor) + ",\"giftId\":\"4\",\"count\":3}", tokenOf(fan));

        room.findViewById(R.id.iv_chat).performClick();
        ((CheckBox) room.findViewById(R.id.cb_danmu)).setChecked(true);
        ((EditText) room.findViewById(R.id.et_content)).setText("没钱了");
        room.findViewById(R.id.btn_send).performClick();
        // String.valueOf turns a missing toast into the text null, so the prefix check cannot
        // throw while waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("弹幕发送失败"));
        assertEquals("弹幕发送失败：余额不足", ShadowToast.getTextOfLatestToast());
    }

    /** Types the digits into the gift count dialog, opened from the count list, and completes it. */
    private static void typeCount(LiveMediaPlayerActivity room, String digits) {
        room.findViewById(R.id.btn_gift_num).performClick();
        shadowOf(getMainLooper()).idle();
        GridView counts = room.findViewById(R.id.grid_gift_num);
        counts.performItemClick(counts.getChildAt(7), 7, 0);     // 自定义
        Dialog number = ShadowDialog.getLatestDialog();
        for (char c : digits.toCharArray()) {
            // Each digit's button is looked up by the resource name tv_num plus the digit, so only
            // digits 0 to 9 can be typed.
            number.findViewById(room.getResources().getIdentifier("tv_num" + c, "id", room.getPackageName())).performClick();
        }
        number.findViewById(R.id.btn_choose_complete).performClick();
    }
}
