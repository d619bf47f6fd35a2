/*
 * Drives the app's Me tab and the screens it opens, from login to server round trips, and checks
 * what each screen shows and what the server then stores. Each test creates its users and data
 * through the server API first, logs in through the app with loginToMe, then taps views and hands
 * each started activity its result by hand: startedForResult takes the pending intent, start
 * builds the screen, and returnResult feeds its result back to the caller. Images reach the
 * picker, camera and crop screens through the static MediaProvider and files under the
 * TemporaryFolder. The helpers assume Robolectric's main looper, so views only change once it is
 * idled or a waitFor has polled.
 */
package cn.evladex.live.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsaren.appupdater.service.UpdateService;
import com.ralsaren.pickerlib.PickerActivity;
import com.ralsaren.pickerlib.ResourceIds;
import com.soundcloud.android.crop.CropImageActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.evladex.live.dialog.UserInfoDialog;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.main.MainActivity;
import cn.garratec.base.BaseActivityWithRefresh;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's jobs from the app's start: profile card, cover and avatar, profile editing,
 * fans and follows, gifts, level, feedback, settings and update, push settings, about, user detail.
 */
public class MeTest extends LiveTestBase {

    /**
     * Gives each test a fresh directory for generated PNGs; image() writes into it and JUnit
     * deletes it after the test, so file names only need to be unique within one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // ---------------------------------------------------------------- profile card, cover, avatar

    @Test
    public void meTabShowsTheServersUserAndPullToRefreshReloadsIt() throws Exception {
        JsonObject me = newUser("me_card");
        // The nickname and gender are set on the server before login, so the card can only show
        // them if it loads the user from the server; gender 2 is the value the women's icon is
        // checked against below.
        api("PUT", "user", "{\"nickname\":\"小猫咪\",\"gender\":2}", tokenOf(me));
        MainActivity main = loginToMe("me_card");
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("小猫咪"));
        assertTrue(shown.contains("ID:" + idOf(me)));
        // The fan count and its label share one TextView, split by a newline, so the whole string
        // is matched; a new user starts with 0.
        assertTrue(shown.contains("0\n粉丝"));
        assertEquals(R.mipmap.ic_women, createdFrom(((ImageView) main.findViewById(R.id.iv_gender)).getDrawable()));

        // The follow happens after the card has loaded, so the count can only change to 1 through
        // the pull to refresh below.
        JsonObject fan = newUser("me_card_fan");
        api("POST", "follow", "{\"userId\":" + idOf(me) + "}", tokenOf(fan));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.srl_refresh);
        // A positive distance starts the drag 10 pixels below the top and moves 600 pixels down,
        // far enough for the layout to go into refreshing.
        drag(refresh, 600);
        assertTrue(refresh.isRefreshing());
        // isRefreshing is already true at this point, but SwipeRefreshLayout only calls its
        // refresh listener when the spinner's move animation ends; without this call the reload
        // would never start.
        endSpinnerAnimation(refresh);
        waitFor(() -> texts(main).contains("1\n粉丝"));
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void coverFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        JsonObject me = newUser("me_cover");
        File photo = image("cover.png", 200, 120);
        // Registers the cover image as the only image in the media store, which is what
        // pickFromAlbum waits for before it picks the first cell.
        mediaStore(photo);
        MainActivity main = loginToMe("me_cover");
        main.findViewById(R.id.rl_header).performClick();
        clickText(dialog(), "从相册选择");
        pickFromAlbum(main, photo);
        crop(main);

        // The upload runs off the main thread, so the session's cover stays empty until the server
        // has answered; an empty string means no cover.
        waitFor(() -> !SessionManager.getInstance().getUser().getCover().isEmpty());
        String cover = SessionManager.getInstance().getUser().getCover();
        assertEquals(cover, data(api("GET", "user", null, tokenOf(me))).get("cover").getAsString());
        // The cropped file's name carries the picked file's name after a prefix, so this ties the
        // stored URL to the crop output of this photo.
        assertTrue(cover, cover.endsWith("crop_cover.png"));
        ImageView view = (ImageView) main.findViewById(R.id.iv_cover);
        // bg_me is the placeholder cover; the wait ends once the view shows a drawable not loaded
        // from it.
        waitFor(() -> createdFrom(view.getDrawable()) != R.mipmap.bg_me);
    }

    @Test
    public void aCancelledPickLeavesTheCoverAlone() throws Exception {
        newUser("me_cover_cancel");
        mediaStore(image("any.png", 40, 40));
        MainActivity main = loginToMe("me_cover_cancel");
        main.findViewById(R.id.rl_header).performClick();
        clickText(dialog(), "从相册选择");
        // The intent is kept so returnResult can hand the picker's result back for that same
        // request.
        Intent started = startedForResult(main).intent;
        Activity picker = start(started);
        // Backing out of the picker finishes it without picking, so the result returned to the Me
        // tab carries no image.
        picker.onBackPressed();
        returnResult(main, started, picker);
        // A cancelled pick must not lead on to the crop screen, so nothing else is waiting to be
        // started for a result.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        // The new user's cover is the empty string, and it must stay so with nothing uploaded.
        assertEquals("", SessionManager.getInstance().getUser().getCover());
    }

    @Test
    public void avatarOpensFullSize() throws Exception {
        JsonObject me = newUser("me_avatar");
        // The avatar URL comes from a real upload, so the preview screen loads an existing image
        // from the server.
        String url = upload(image("avatar.png", 64, 64), tokenOf(me));
        api("PUT", "user", "{\"avator\":\"" + url + "\"}", tokenOf(me));
        MainActivity main = loginToMe("me_avatar");
        Activity preview = open(main, R.id.iv_avator);
        assertEquals(PhotosPreviewActivity.class, preview.getClass());
        // The preview's arguments travel in a Bundle extra keyed by the package name, with the URL
        // under "image_uri".
        assertEquals(url, preview.getIntent().getBundleExtra(preview.getPackageName()).getString("image_uri"));
        // The progress bar goes away when loading has ended; only then is the loaded image, not
        // the ic_user placeholder, expected in the view.
        waitFor(() -> preview.findViewById(R.id.lp_probar).getVisibility() == View.GONE);
        assertTrue(createdFrom(((ImageView) preview.findViewById(R.id.iv_photo)).getDrawable()) != R.mipmap.ic_user);
    }

    // ---------------------------------------------------------------- edit profile

    @Test
    public void editProfileSavesEachFieldAndShowsIt() throws Exception {
        JsonObject me = newUser("me_edit");
        MainActivity main = loginToMe("me_edit");
        main.findViewById(R.id.tv_edit).performClick();
        // The profile screen is opened for a result, so the intent is kept for handing its result
        // back to the Me tab at the end.
        Intent editIntent = startedForResult(main).intent;
        Activity edit = start(editIntent);

        // Each row opens its own edit page; editText types the value, saves and returns the page's
        // result to the profile screen.
        editText(edit, R.id.rl_nickname, R.id.et_username, "新的昵称呀");
        waitFor(() -> "新的昵称呀".equals(text(edit, R.id.tv_nickname)));
        // The toast is read after the profile screen shows the new nickname, so it is the save's
        // answer and not an earlier toast.
        assertEquals("更新成功", toast());

        editText(edit, R.id.rl_signature, R.id.et_signature, "今天也要开心");
        waitFor(() -> "今天也要开心".equals(text(edit, R.id.tv_signature)));

        edit.findViewById(R.id.rl_sex).performClick();
        // Picking this entry must store gender 2 on the server, as checked below, and the same
        // icon the card used for gender 2.
        clickText(dialog(), "女");
        waitFor(() -> "女".equals(text(edit, R.id.tv_sex)));

        edit.findViewById(R.id.rl_birthday).performClick();
        DatePicker picker = ((android.app.DatePickerDialog) dialog()).getDatePicker();
        // A profile without a birthday opens the picker at 1970.
        assertEquals(1970, picker.getYear());
        // DatePicker months count from zero, so month 4 is May: the date is shown and stored as
        // 1995-05-07.
        picker.updateDate(1995, 4, 7);
        ((android.app.DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1995-05-07".equals(text(edit, R.id.tv_birthday)));

        // Reads the user back from the server to prove every field was saved there, not only shown
        // on screen.
        JsonObject saved = data(api("GET", "user", null, tokenOf(me)));
        assertEquals("新的昵称呀", saved.get("nickname").getAsString());
        assertEquals("今天也要开心", saved.get("signature").getAsString());
        assertEquals(2, saved.get("gender").getAsInt());
        assertEquals("1995-05-07", saved.get("birthday").getAsString());

        // Back on the Me tab the card shows the new nickname.
        edit.finish();
        // Finishing the profile screen and returning its result is what makes the Me tab reload
        // the card.
        returnResult(main, editIntent, edit);
        assertTrue(texts(main).contains("新的昵称呀"));
        assertEquals(R.mipmap.ic_women, createdFrom(((ImageView) main.findViewById(R.id.iv_gender)).getDrawable()));
    }

    @Test
    public void nicknameAndSignatureRules() throws Exception {
        newUser("me_rules");
        MainActivity main = loginToMe("me_rules");
        main.findViewById(R.id.tv_edit).performClick();
        Activity edit = start(startedForResult(main).intent);
        // Waits for a stored preference to be set before typing nicknames; nothing in these steps
        // reads it directly.
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") > 0);

        // Each pair is a rejected nickname and the toast it must give: the first is only three
        // characters, the second contains a word the app refuses.
        String[][] rejected = {{"abc", "字符长度不能小于4个"}, {"我是官方主播", "昵称含有敏感字符"}};
        for (String[] nick : rejected) {
            edit.findViewById(R.id.rl_nickname).performClick();
            // Each attempt opens a fresh edit page from the profile screen, since a rejected page
            // stays open and is not reused.
            Activity page = start(startedForResult(edit).intent);
            ((EditText) page.findViewById(R.id.et_username)).setText(nick[0]);
            clickText(page.getWindow().getDecorView(), "保存");
            assertEquals(nick[1], toast());
            // A rejected value keeps the page open, so the user can correct it.
            assertFalse(page.isFinishing());
        }

        edit.findViewById(R.id.rl_signature).performClick();
        Activity page = start(startedForResult(edit).intent);
        ((EditText) page.findViewById(R.id.et_signature)).setText("签名");
        // The counter shows how many characters remain: two typed, 28 left.
        assertEquals("28", text(page, R.id.tv_charnum));
        clickText(page.getWindow().getDecorView(), "保存");
        // A two-character signature falls under the same four-character minimum as the nickname.
        assertEquals("字符长度不能小于4个", toast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void editAvatarFromTheCameraUploadsWithProgress() throws Exception {
        JsonObject me = newUser("me_edit_av");
        File photo = image("face.png", 120, 160);
        // An empty media store: the camera's photo is added to it when the capture intent asks for
        // a file, which takePhoto then fills.
        mediaStore();
        MainActivity main = loginToMe("me_edit_av");
        main.findViewById(R.id.tv_edit).performClick();
        Activity edit = start(startedForResult(main).intent);
        edit.findViewById(R.id.rl_avator).performClick();
        clickText(dialog(), "拍照");
        // The chooser's camera entry opens an intermediate screen, which in turn starts the image
        // capture intent.
        takePhoto(edit, photo);
        crop(edit);

        waitFor(() -> !SessionManager.getInstance().getUser().getAvator().isEmpty());
        String avatar = SessionManager.getInstance().getUser().getAvator();
        assertEquals(avatar, data(api("GET", "user", null, tokenOf(me))).get("avator").getAsString());
        ProgressDialog progress = null;
        // The upload's progress dialog has already closed by now, so it is found among all dialogs
        // shown during the test, by its message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && "文件正在上传".equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))) {
                progress = (ProgressDialog) d;
            }
        }
        assertTrue("no upload progress shown", progress != null);
        // A finished upload leaves the bar at 100 and the dialog dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        ImageView view = (ImageView) edit.findViewById(R.id.iv_avator);
        waitFor(() -> createdFrom(view.getDrawable()) != R.mipmap.ic_user);
    }

    @Test
    public void aProfileScreenRestoredAfterItsProcessDiedWhileTheCameraWasOpenTakesTheCamerasAnswer() throws Exception {
        newUser("me_restore");
        mediaStore();
        MainActivity main = loginToMe("me_restore");
        main.findViewById(R.id.tv_edit).performClick();
        Intent editIntent = startedForResult(main).intent;
        Activity edit = start(editIntent);
        edit.findViewById(R.id.rl_avator).performClick();
        clickText(dialog(), "拍照");
        // The capture request is kept so its request code and output Uri can be handed to the
        // restored screen.
        ShadowActivity.IntentForResult camera = startedForResult(edit);

        // The process dies while the camera is in front; the screen comes back from its saved state.
        Bundle saved = new Bundle();
        // Saves the profile screen's state as the system would before killing the process.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, saved);
        // A new instance of the same screen built from the saved Bundle and the original intent
        // stands in for the one the system recreates.
        FragmentActivity restored = Robolectric.buildActivity(EditUserActivity.class, editIntent).setup(saved).get();
        // onActivityResult is protected, so it is invoked by reflection with the camera's request
        // code, RESULT_OK and the output Uri the camera was given.
        ReflectionHelpers.callInstanceMethod(restored, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, camera.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra(MediaStore.EXTRA_OUTPUT,
                        camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT))));
        // Passes once the fragment under this tag has left the restored screen, which only happens
        // if the restored screen accepted the camera's answer.
        waitFor(() -> restored.getSupportFragmentManager().findFragmentByTag("Photo#Fragment") == null);
    }

    // ---------------------------------------------------------------- fans and follows

    @Test
    public void fansAndFollowsPageAndTheUserDialogFollowsAndUnfollows() throws Exception {
        JsonObject me = newUser("me_rel");
        // 21 fans are one more than the list's first page of 20, so a second page is needed.
        for (int i = 0; i < 21; i++) {
            JsonObject fan = newUser("me_rel_fan" + i);
            api("POST", "follow", "{\"userId\":" + idOf(me) + "}", tokenOf(fan));
        }
        MainActivity main = loginToMe("me_rel");
        RelationshipActivity fans = (RelationshipActivity) open(main, R.id.tv_fans);
        assertTrue(texts(fans).contains("我的粉丝"));
        // The second page, asked for again after its first load failed.
        loadMoreFailsThenSucceeds(fans, me, 20);
        assertEquals(21, fans.getAdapter().getCount());
        ListView list = fans.getListView();

        // Tapping a fan opens the user dialog; its button follows the fan back.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The position getHeaderViewsCount() is the first data row, the one after the list's
        // headers; child 1 is passed as its view.
        list.performItemClick(list.getChildAt(1), list.getHeaderViewsCount(), 0);
        UserInfoDialog dialog = userDialog();
        String fanId = fans.selectedUser.getId();
        // The follow button's background shows the follow state: select_live_dialog_focus means
        // not followed, select_live_dialog_focused means followed.
        assertEquals(R.drawable.select_live_dialog_focus, createdFrom(dialog.findViewById(R.id.sb_focus).getBackground()));
        dialog.findViewById(R.id.sb_focus).performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals(R.drawable.select_live_dialog_focused, createdFrom(dialog.findViewById(R.id.sb_focus).getBackground()));
        assertEquals(fanId, data(api("GET", "followers?page=1&limit=20", null, tokenOf(me)))
                .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsString());

        // The follows list shows that user; the dialog's button now unfollows.
        RelationshipActivity follows = (RelationshipActivity) open(main, R.id.tv_focus);
        assertTrue(texts(follows).contains("我的关注"));
        // Following one fan makes the follows list hold exactly one row.
        waitFor(() -> follows.getAdapter().getCount() == 1);
        follows.getListView().performItemClick(follows.getListView().getChildAt(1), follows.getListView().getHeaderViewsCount(), 0);
        UserInfoDialog again = userDialog();
        assertEquals(R.drawable.select_live_dialog_focused, createdFrom(again.findViewById(R.id.sb_focus).getBackground()));
        again.findViewById(R.id.sb_focus).performClick();
        waitFor(() -> createdFrom(again.findViewById(R.id.sb_focus).getBackground()) == R.drawable.select_live_dialog_focus);
        assertEquals(0, data(api("GET", "followers?page=1&limit=20", null, tokenOf(me))).get("count").getAsInt());
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        JsonObject me = newUser("me_more");
        // 11 contributors are one more than the contribution list's page of 10.
        for (int i = 0; i < 11; i++) {
            JsonObject fan = newUser("me_more_fan" + i);
            // Buys the fan something to pay for the gift with before sending it.
            buyCats(fan);
            api("POST", "sendGift", "{\"userId\":" + idOf(me) + ",\"giftId\":\"3\",\"count\":1}", tokenOf(fan));
        }
        MainActivity main = loginToMe("me_more");
        // The received-gifts list pages its rows like the fans list, so the same fail and retry
        // applies with a page size of 10.
        loadMoreFailsThenSucceeds((MyContributionActivity) open(main, R.id.siv_accept), me, 10);
    }

    // ---------------------------------------------------------------- gifts, level

    @Test
    public void giftsReceivedAndSentWithTotals() throws Exception {
        JsonObject me = newUser("me_gifts");
        JsonObject fan = newUser("me_gifts_fan");
        JsonObject star = newUser("me_gifts_star");
        buyCats(fan);
        buyCats(me);
        // Two of gift 3 from the fan make up the 100 the received row and header then show.
        api("POST", "sendGift", "{\"userId\":" + idOf(me) + ",\"giftId\":\"3\",\"count\":2}", tokenOf(fan));
        // My one gift 4 to another user is what the sent list shows with a total of 20.
        api("POST", "sendGift", "{\"userId\":" + idOf(star) + ",\"giftId\":\"4\",\"count\":1}", tokenOf(me));
        MainActivity main = loginToMe("me_gifts");
        assertTrue(texts(main.findViewById(R.id.siv_accept)).contains("100"));

        Activity accept = open(main, R.id.siv_accept);
        waitFor(() -> texts(accept).contains("me_gifts_fan"));
        assertTrue(texts(accept).toString(), texts(accept).contains("共收到100钻石"));
        assertEquals("100", text(accept, R.id.tv_number));
        // A row opens the giver in the user dialog, without its follow and enter buttons.
        ListView rows = ((MyContributionActivity) accept).getListView();
        // Rows begin after the header views, so first is the adapter position of the first data
        // row.
        int first = rows.getHeaderViewsCount();
        // The totals header above the rows is no row: a tap on it opens nothing.
        tap(rows, rows.getChildAt(first - 1));
        assertEquals(null, shownDialog());
        rows.performItemClick(rows.getChildAt(first), first, rows.getAdapter().getItemId(first));
        UserInfoDialog giver = (UserInfoDialog) dialog();
        waitFor(() -> texts(giver.getWindow().getDecorView()).contains("ID:" + idOf(fan)));
        // Opened from the gift list, the user dialog hides its follow and enter buttons.
        assertEquals(View.GONE, giver.rl_operation.getVisibility());
        giver.dismiss();

        Activity send = open(main, R.id.siv_send);
        waitFor(() -> texts(send).contains("me_gifts_star"));
        assertEquals("20", text(send, R.id.tv_number));
        assertTrue(texts(send).toString(), texts(send).contains("送出的礼物"));
    }

    @Test
    public void emptyListsSayWhy() throws Exception {
        newUser("me_empty");
        MainActivity main = loginToMe("me_empty");
        // Each empty text belongs to the row in the same position of the array below: fans,
        // follows, received gifts, sent gifts.
        String[] empty = {"还没有粉丝", "还没有关注任何人", "还没有收到礼物", "还没有送出礼物"};
        int[] rows = {R.id.tv_fans, R.id.tv_focus, R.id.siv_accept, R.id.siv_send};
        for (int i = 0; i < rows.length; i++) {
            Activity list = open(main, rows[i]);
            // Copied into an effectively final local so the waitFor lambda can use it.
            String text = empty[i];
            waitFor(() -> texts(list).contains(text));
        }
    }

    @Test
    public void levelScreenShowsTheLevelAndWhatTheNextNeeds() throws Exception {
        JsonObject me = newUser("me_level");
        JsonObject star = newUser("me_level_star");
        buyCats(me);
        // One gift 4, the same 20-diamond gift as above, is enough for level 2 with 20 diamonds
        // still missing to level 3.
        api("POST", "sendGift", "{\"userId\":" + idOf(star) + ",\"giftId\":\"4\",\"count\":1}", tokenOf(me));
        MainActivity main = loginToMe("me_level");
        Activity level = open(main, R.id.siv_level);
        List<String> shown = texts(level);
        assertTrue(shown.toString(), shown.contains("LV.2"));
        assertTrue(shown.contains("距离升级还需20钻石"));
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackNeedsBothFieldsThenThanks() throws Exception {
        newUser("me_fb");
        MainActivity main = loginToMe("me_fb");
        Activity fb = open(main, R.id.siv_feedback);
        EditText content = (EditText) fb.findViewById(R.id.et_feedback);
        EditText contact = (EditText) fb.findViewById(R.id.et_contact);

        // Submitting with both fields empty reports only the content field; the contact field is
        // checked only after the content passes.
        fb.findViewById(R.id.btn_submit_fb).performClick();
        assertEquals("请输入您的宝贵意见", content.getError().toString());
        content.setText("很好用");
        // The counter shows characters remaining: three typed, 297 left.
        assertEquals("297", text(fb, R.id.tv_charnum));
        fb.findViewById(R.id.btn_submit_fb).performClick();
        assertEquals("请输入您的联系方式", contact.getError().toString());

        contact.setText("qq 10000");
        fb.findViewById(R.id.btn_submit_fb).performClick();
        // The success dialog appears only after the server's answer, so the wait looks for its
        // text in the latest dialog.
        waitFor(() -> viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功，感谢您的反馈") != null);
        clickText(dialog(), "确定");
        // Confirming the success dialog finishes the feedback screen.
        assertTrue(fb.isFinishing());
    }

    // ---------------------------------------------------------------- identity verification

    @Test
    public void verificationFormOpenedWithoutARecordTakesAnIdNumberEndingInX() throws Exception {
        // Only a stored session is set up here; the form is opened directly, with no user record
        // passed in.
        storedSession("me_auth");
        // as the broadcast screen's "去认证" opens it, with no arguments
        Activity form = start(new Intent(RuntimeEnvironment.getApplication(), IncreamentActivity.class).putExtra(
                RuntimeEnvironment.getApplication().getPackageName(), IncreamentActivity.newArguments(AuthenticationFragment.class, null)));
        ((EditText) form.findViewById(R.id.cet_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.cet_phone_number)).setText("13800138000");
        ((EditText) form.findViewById(R.id.cet_userid)).setText("11010119900307123X");
        ((EditText) form.findViewById(R.id.cet_alipay_account)).setText("zhangsan@alipay");
        // Every text field holds a valid value, including an ID number whose last character is X,
        // so submitting can only fail on the missing photo.
        form.findViewById(R.id.btn_submit).performClick();
        // every field passes; only the photo is still to choose
        assertEquals("请选择您的身份证件照", toast());
    }

    // ---------------------------------------------------------------- settings, update, push, about

    @Test
    public void checkForUpdateOffersTheNewerVersionAndDownloadsItToTheInstaller() throws Exception {
        newUser("me_update");
        MainActivity main = loginToMe("me_update");
        Activity settings = open(main, R.id.siv_set);
        // The settings screen shows the app's version name.
        assertTrue(texts(settings).contains("版本: 1.1.0"));
        // The installed package is older than the server's version 2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 1;
        // Creates the public download directory; the download itself is then expected in the app's
        // own external files directory, checked below.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        settings.findViewById(R.id.siv_update).performClick();
        // The check runs through a separate activity, started once the request has been sent; next
        // waits for it.
        assertEquals("正在检查更新", toast());
        Activity update = next(settings);
        Dialog dialog = dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本"));
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("版本号：1.1.0"));
        // Accepting the offer closes the update screen and starts the download service.
        clickText(dialog, "更新");
        assertTrue(update.isFinishing());

        // runStartedServices runs the services started so far; one of them must be the download
        // action on UpdateService.
        assertTrue(runStartedServices().stream().anyMatch(i -> "updater.action.download".equals(i.getAction())
                && UpdateService.class.getName().equals(i.getComponent().getClassName())));
        // The installer is started only after the download has completed, so the wait polls for a
        // VIEW intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk.getParentFile());
        // A complete download has the byte size the server reports for this version.
        assertEquals(data(api("GET", "version?vercode=1", null, null)).get("apkSize").getAsLong(), apk.length());
    }

    @Test
    public void aDownloadTheServerRefusesEndsTheServiceAndTakesItsNotificationAway() {
        // The download points at a file name on the test server, and the service is started
        // directly with no activity involved.
        Intent download = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).setAction("updater.action.download")
                .putExtra("extra_respone", new com.ralsaren.appupdater.model.UpdateInfo(false, baseUrl + "files/apk/gone.apk", "修复", "1.2.0", 100, null));
        org.robolectric.android.controller.ServiceController<UpdateService> service =
                Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // A refused download must stop the service by itself rather than wait.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // The notification shown while downloading must be gone once the service has stopped.
        assertEquals(0, shadowOf(service.get().getSystemService(android.app.NotificationManager.class)).size());
        // Destroys the service so nothing of it runs into later tests.
        service.destroy();
    }

    @Test
    public void checkForUpdateWithNoNewerVersionSaysSo() throws Exception {
        newUser("me_noupdate");
        MainActivity main = loginToMe("me_noupdate");
        Activity settings = open(main, R.id.siv_set);
        settings.findViewById(R.id.siv_update).performClick();
        Activity update = next(settings);
        // With no newer version, the answer is a toast and the update screen closes at once.
        assertEquals("已经是最新版本", toast());
        assertTrue(update.isFinishing());
    }

    @Test
    public void pushSettingIsKeptAndAboutShowsTheVersion() throws Exception {
        newUser("me_push");
        MainActivity main = loginToMe("me_push");
        Activity settings = open(main, R.id.siv_set);
        Activity push = open(settings, R.id.siv_push);
        CheckBox box = (CheckBox) push.findViewById(R.id.cb_push);
        boolean before = box.isChecked();
        // The click toggles the box, whatever its start state was.
        box.performClick();
        push.finish();
        // A new instance of the push screen must read the setting back as toggled, so it was
        // stored and not only held by the first screen.
        Activity again = open(settings, R.id.siv_push);
        assertEquals(!before, ((CheckBox) again.findViewById(R.id.cb_push)).isChecked());

        Activity about = open(settings, R.id.siv_about);
        // The about screen shows the same version name as the settings screen.
        assertEquals("1.1.0", text(about, R.id.tv_version));
    }

    // ---------------------------------------------------------------- another user's detail

    @Test
    public void anotherUsersDetail() throws Exception {
        JsonObject other = newUser("me_other");
        // Gender 1 is the value the men's icon is checked against below.
        api("PUT", "user", "{\"gender\":1}", tokenOf(other));
        JsonObject fan = newUser("me_other_fan");
        api("POST", "follow", "{\"userId\":" + idOf(other) + "}", tokenOf(fan));
        newUser("me_detail");
        MainActivity main = loginToMe("me_detail");
        Activity detail = start(new Intent(main, UserDetailActivity.class)
                .putExtra("extra_userid", idOf(other)).putExtra("extra_focused", true));
        waitFor(() -> texts(detail).contains("me_other"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("ID:" + idOf(other)));
        assertTrue(shown.contains("1\n粉丝"));
        assertTrue(shown.contains("0\n关注"));
        assertEquals(R.mipmap.ic_man, createdFrom(((ImageView) detail.findViewById(R.id.iv_gender)).getDrawable()));
        assertTrue(((CompoundButton) detail.findViewById(R.id.sb_focus)).isChecked());
        // The edit link belongs to one's own profile and is hidden on another user's detail.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());

        // An empty user id makes the detail screen show an error toast and finish.
        Activity bad = start(new Intent(main, UserDetailActivity.class).putExtra("extra_userid", ""));
        assertEquals("参数错误", toast());
        assertTrue(bad.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject data(JsonObject envelope) {
        // The server wraps every answer in an envelope whose "data" member holds the payload; a
        // missing member gives null.
        return envelope.getAsJsonObject("data");
    }

    /** Uploads a file to the server as the app's uploader does; returns its URL. */
    static String upload(File file, String token) throws Exception {
        // Builds a multipart/form-data POST by hand with the fixed boundary XyZ and the user's
        // token in a header.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "upload").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // One part named "file" carries the file name and a PNG content type, followed by the
            // raw bytes and the closing boundary.
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The server's answer is an envelope whose "data" is the stored file's URL; getInputStream
        // throws on an error status, failing the test.
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("data").getAsString();
    }

    /** Logs in as name through the app's login screen and opens the Me tab. */
    static MainActivity loginToMe(String name) throws Exception {
        // Runs the services already started before logging in, so they do not get mixed up with
        // the ones the login starts.
        runStartedServices();
        MainActivity main = login(name);
        // Tab index 2 is the Me tab.
        tab(main, 2);
        // The ID line becomes visible only once the card has been filled from the server, so the
        // wait marks a loaded Me tab.
        waitFor(() -> main.findViewById(R.id.tv_id) != null && main.findViewById(R.id.tv_id).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Clicks the view and starts the activity that the click started. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Starts the activity that from started (waiting for it, as it may follow a server answer). */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so it is only taken once peek
        // has seen it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens an edit page from the profile screen, types the value and saves it. */
    static void editText(Activity edit, int row, int field, String value) {
        edit.findViewById(row).performClick();
        // The row's edit page is started for a result, so its intent is kept to return the result
        // to the same request.
        Intent started = startedForResult(edit).intent;
        Activity page = start(started);
        ((EditText) page.findViewById(field)).setText(value);
        clickText(page.getWindow().getDecorView(), "保存");
        // Waits for the page to finish after the save and returns its result, which the profile
        // screen needs to update its row.
        returnResult(edit, started, page);
    }

    static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    static Dialog dialog() {
        Dialog d = shownDialog();
        // Fails the test with a message instead of a NullPointerException when no dialog is
        // showing.
        assertTrue("no dialog", d != null);
        return d;
    }

    /**
     * The user dialog shown, once its load of the user's detail has ended: the answer sets its
     * follow button again, so a tap before it would be undone.
     */
    static UserInfoDialog userDialog() {
        UserInfoDialog dialog = (UserInfoDialog) dialog();
        waitFor(() -> ReflectionHelpers.<Subscription>getField(dialog, "subscription").isUnsubscribed());
        return dialog;
    }

    static String toast() {
        // Reads the latest toast only; any earlier toast is ignored.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The resource a drawable was loaded from (-1 when it was not loaded from one). */
    static int createdFrom(android.graphics.drawable.Drawable drawable) {
        // A null drawable yields 0; otherwise the resource id Robolectric recorded when the
        // drawable was loaded.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Drags the view by dy pixels from its top (down) or bottom (up), as a finger does. */
    static void drag(View view, float dy) {
        // A downward drag starts 10 pixels below the top, an upward one 10 pixels above the
        // bottom; 600 down goes from y 10 to 610, 600 up from height−10 to height−610.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        drag(view, y, y + dy);
    }

    /** A finger's tap on a child of the list; the list clicks once the pressed state has shown. */
    static void tap(ListView list, View child) {
        long t = SystemClock.uptimeMillis();
        // Touches the centre of the child; its coordinates are relative to the list, as
        // dispatchTouchEvent expects.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // The list performs the click only after the pressed state has been shown for this
        // duration, so the looper is run that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * The list shows its first page (count rows); a pull up fails while the back office has locked
     * the user, and once unlocked the next pull up brings the rest.
     */
    static void loadMoreFailsThenSucceeds(BaseActivityWithRefresh<?, ?, ?> list, JsonObject me, int count) throws Exception {
        waitFor(() -> list.getAdapter().getCount() == count);
        // Locks my account through the admin endpoint, so the next page request comes back
        // refused.
        api("POST", "admin/user", "{\"userId\":" + idOf(me) + ",\"locked\":true}", null);
        // The toast count before the pull lets the wait notice a new toast even if an earlier one
        // had the same text.
        int toasts = ShadowToast.shownToastCount();
        // Scrolls to the last loaded row so the upward drag asks for more instead of being taken
        // by the list.
        list.getListView().setSelection(count - 1);
        drag(list.getRefreshView(), -600);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("账号已被封停", toast());
        // the list ends its refresh half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !list.getRefreshView().isRefreshing());
        // Unlocking lets the same page be asked for again; the list must ask for the page that
        // failed, not skip it.
        api("POST", "admin/user", "{\"userId\":" + idOf(me) + ",\"locked\":false}", null);
        drag(list.getRefreshView(), -600);
        // getTotal is the count the server reported, so the list is complete only when every row
        // has arrived.
        waitFor(() -> list.getAdapter().getCount() == list.getTotal());
    }

    /**
     * Robolectric draws no frames, so the refresh spinner's move-into-place animation never
     * reports its end to the layout; end it as a drawn frame would.
     */
    static void endSpinnerAnimation(SwipeRefreshLayout layout) throws Exception {
        // mCircleView is the spinner view inside SwipeRefreshLayout, and View.onAnimationEnd is
        // protected, hence the reflection.
        java.lang.reflect.Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        View view = (View) circle.get(layout);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Invoking onAnimationEnd on the spinner view runs the layout's animation end listener,
        // which calls the refresh listener.
        end.invoke(view);
    }

    // ---------------------------------------------------------------- device: images, picker, camera, crop

    /** Writes a small real PNG (w x h) in the test's temp dir. */
    File image(String name, int w, int h) throws Exception {
        // Fills the image with a gradient so it is a real picture: red grows with x, green with y,
        // blue is 0x80; at x = 100 of 200, red is 100*255/200 = 127.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, (x * 255 / w) << 16 | (y * 255 / h) << 8 | 0x80);
            }
        }
        // newFile fails if the name already exists in this test's folder.
        File file = tmp.newFile(name);
        ImageIO.write(img, "png", file);
        return file;
    }

    /**
     * The device's media store: lists the given images (folder "Camera") and indexes a scanned
     * file (as an image capture intent asks) under a content Uri.
     */
    public static final class MediaProvider extends ContentProvider {
        /**
         * Static so the provider that Robolectric creates and the test helpers share one list;
         * mediaStore clears it at each test, and an image's id is its index.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds the image's path and the folder name, in the projection's column
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : images) {
                cursor.addRow(new Object[]{path, "Camera"});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The argument is the path of a file to index; the list grows by one and the new
            // entry's index is its id.
            images.add(arg);
            Bundle out = new Bundle();
            // Returns a media Uri whose id is the new index: the first indexed file gets id 0, the
            // second id 1.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size() - 1));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Sets up the device's media store with these images. */
    static void mediaStore(File... images) {
        // Clears images left by an earlier test, since the list is static.
        MediaProvider.images.clear();
        for (File image : images) {
            MediaProvider.images.add(image.getPath());
        }
        // Registers the provider under the media store's authority, so queries to MediaStore go to
        // it.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /** The activity that host started last (for a result); forgets the ones started before. */
    static ShadowActivity.IntentForResult startedForResult(Activity host) {
        // Runs pending main thread work first, so a start posted by the click has happened.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first queued started-for-result intent; it fails the test if nothing was
        // started.
        ShadowActivity.IntentForResult last = shadowOf(host).getNextStartedActivityForResult();
        assertTrue("nothing started for result from " + host.getClass().getSimpleName(), last != null);
        // Drains any other queued intents, so the next call only sees activities started after
        // this one.
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
            // older ones
        }
        return last;
    }

    /** Hands the finished activity's result back to host, as the system does. */
    static void returnResult(Activity host, Intent started, Activity finished) {
        // Waits for the finished activity to have finished, so its result code and data are final.
        waitFor(finished::isFinishing);
        // Delivers the activity's result code and data to host for the request that started it.
        shadowOf(host).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs the work host posts while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The album picker that host opened: lists the media store's images, the user picks the first. */
    static void pickFromAlbum(Activity host, File image) {
        Intent started = startedForResult(host).intent;
        // Only the album picker may have been started here, checked by class name.
        assertEquals(PickerActivity.class.getName(), started.getComponent().getClassName());
        PickerActivity picker = (PickerActivity) start(started);
        GridView grid = (GridView) picker.findViewById(ResourceIds.Ids.photoWall);
        // The picker lists the media store's images; the test set up exactly one, so a count of 1
        // means the list has loaded.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Selecting the cell alone returns nothing; the pick button finishes the picker with the
        // selection.
        picker.findViewById(ResourceIds.Ids.pick).performClick();
        returnResult(host, started, picker);
    }

    /** The camera screen that host opened: the camera app writes its photo where it was told. */
    static void takePhoto(Activity host, File image) throws Exception {
        Intent started = startedForResult(host).intent;
        Activity take = start(started);
        // The camera screen starts the capture intent itself, so it is read from that screen and
        // not from host.
        Intent capture = startedForResult(take).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's id is the index of the indexed path in the media store, so the photo is
        // copied to exactly the file the camera was asked to write.
        Files.copy(image.toPath(), Paths.get(MediaProvider.images.get((int) ContentUris.parseId(output))),
                StandardCopyOption.REPLACE_EXISTING);
        // The capture result carries no data, as the photo is already at the requested place.
        shadowOf(take).receiveResult(capture, Activity.RESULT_OK, new Intent());
        returnResult(host, started, take);
    }

    /** The crop screen that host opened: the user accepts the proposed frame. */
    static void crop(Activity host) {
        Intent started = startedForResult(host).intent;
        // The crop screen is started for a result by class name, after the picker or camera has
        // returned.
        assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
        Activity crop = start(started);
        // the frame is ready once the crop screen's "please wait" dialog is gone
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The done button's id is looked up by name at run time from the crop screen's resources.
        crop.findViewById(crop.getResources().getIdentifier("btn_done", "id", crop.getPackageName())).performClick();
        // The crop screen finishes with the cropped file, and host then uploads it.
        returnResult(host, started, crop);
    }

    // ---------------------------------------------------------------- mends

    @Test
    public void pullToRefreshOnTheMeTabKeepsTheSession() throws Exception {
        JsonObject me = newUser("me_keep");
        MainActivity main = loginToMe("me_keep");
        JsonObject fan = newUser("me_keep_fan");
        // The follow comes after login, so only a refresh can bring the count to 1.
        api("POST", "follow", "{\"userId\":" + idOf(me) + "}", tokenOf(fan));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.srl_refresh);
        drag(refresh, 600);
        // Without this the refresh would never start, as in the first test.
        endSpinnerAnimation(refresh);
        waitFor(() -> texts(main).contains("1\n粉丝"));
        // the refreshed user still has the session's token: the fans list loads
        RelationshipActivity fans = (RelationshipActivity) open(main, R.id.tv_fans);
        // Loading the fans list needs the session's token, so one row proves the refresh kept it.
        waitFor(() -> fans.getAdapter().getCount() == 1);
    }
}
