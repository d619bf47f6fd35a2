/*
 * Runs the anchor side of a camera live stream. initViews builds a KSYStreamer from a config whose
 * bitrate comes from ConfigManager. onStartLive asks the presenter's model to start a live, and
 * onStartLiveResult points the streamer at the returned rtmp url. Streamer status comes back
 * through statusListener, is re-posted to mHandler and is handled in processMessage. There the
 * first state 0 turns the start form into the live room, joins the chat room, loads gifts and
 * starts the elapsed-time and optional simulated-audience timers. Gift-button taps and camera
 * switches also pass through mHandler, and finish tears the streamer down.
 */
package cn.evladex.live.ui.live;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.GiftEvent;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.UserEvent;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.dialog.CameraDialog;
import cn.evladex.live.dialog.DialogGuard;
import cn.evladex.live.im.MessageDump;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.SmileException;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.base.mvp.RxFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;
import cn.garratec.util.SLog;

import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.view.CameraGLSurfaceView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 使用Camera直播
 */
public class LiveCameraStreamingActivity extends BaseLiveActivity implements LiveContract.LiveView {

    @Bind(R.id.rl_start_live)
    RelativeLayout rl_start_live;
    @Bind(R.id.btn_start_live)
    Button btn_start_live;
    @Bind(R.id.iv_show)
    ImageView iv_show;
    @Bind(R.id.rg_live_share)
    RadioGroup rg_live_share;
    @Bind(R.id.et_live_title)
    EditText et_live_title;

    /**
     * Captured when start is tapped and read once a live comes back, to decide whether to share
     * it.
     */
    RadioButton selectedShareButton = null;
    @Bind(R.id.camera_preview)
    CameraGLSurfaceView mCameraPreview;

    /**
     * Created in initViews and set to null in finish, which is why onResume and onPause check it
     * before forwarding lifecycle calls.
     */
    KSYStreamer streamer;

    Animation rotateAnim;
    Animation rotateBackAnim;
    long lastTime;
    protected String statusText;

    /**
     * Starts true to match the filter level 19 set in initViews. Case 4 of processMessage updates
     * it from the gift button tag, and state 0 uses it to pick the button's first icon.
     */
    private boolean beautyEnabled = true;

    /**
     * Deferred camera switch posted on mHandler. A single shared instance lets
     * scheduleSwitchCamera cancel a pending switch by identity.
     */
    private final class SwitchCameraTask implements Runnable {

        @Override
        public final void run() {
            streamer.switchCamera();
        }
    }

    private SwitchCameraTask switchCameraTask = new SwitchCameraTask();

    /**
     * Toggled by onShow and sent as the active argument of startLive when start is tapped.
     */
    private boolean previewHidden = false;

    /**
     * Both stay null until the room starts. The null checks in state 0 stop a second elapsed-time
     * timer or a second simulated-audience stream from being created.
     */
    rx.Subscription fakeWatchSubscription = null;
    rx.Subscription watchSubscription = null;

    @OnClick(R.id.iv_start_close)
    public void onClose() {
        showQuitDialog();
    }

    @OnClick(R.id.iv_switch)
    public void onSwitch() {
        scheduleSwitchCamera();
    }

    @OnClick(R.id.iv_show)
    public void onShow() {
        // Only the flag and icon change here; the choice reaches the server when onStartLive
        // passes it to startLive.
        previewHidden = !previewHidden;
        if (previewHidden) {
            iv_show.setBackgroundResource(R.mipmap.ic_show_no);
        } else {
            iv_show.setBackgroundResource(R.mipmap.ic_show);
        }
    }

    @OnClick(R.id.btn_start_live)
    public void onStartLive() {
        // Disables the button and shows the ready text before the request, so repeated taps cannot
        // send two start requests. The button is re-enabled by onStartLiveResult on error and by
        // the failure states in processMessage.
        final String title = et_live_title.getText().toString();
        int id = rg_live_share.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked; in that case
        // selectedShareButton keeps its previous value.
        if (id != -1) {
            selectedShareButton = (RadioButton) findViewById(id);
        }
        btn_start_live.setClickable(false);
        btn_start_live.setText(getString(R.string.string_state_ready));
        // The request subscription is kept in presenter.mRxFactory. Success goes to ShowLiveAction
        // and failure to LiveLoadErrorAction.
        presenter.mRxFactory.add(presenter.mModel.startLive(previewHidden, title)
                .subscribe(new ShowLiveAction(presenter), new LiveLoadErrorAction(presenter)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_live_streaming;
    }

    @Override
    public final void initViews() {
        // The room layout stays hidden until the streamer reports state 0.
        swipeLayout.setVisibility(View.GONE);
        lastTime = new Date(300, 1, 1, 0, 0, 0).getTime();
        int bitrate = ConfigManager.getInstance().getInt("liveBitrate");
        log("bitrate:" + bitrate);
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        builder.setFrameRate(15);
        // The configured liveBitrate is the initial average, with a band of 200 either side for
        // max and min. For example, 800 gives a minimum of 600 and a maximum of 1000.
        builder.setInitAverageVideoBitrate(bitrate);
        builder.setMaxAverageVideoBitrate(bitrate + 200);
        builder.setMinAverageVideoBitrate(bitrate - 200);
        builder.setAudioBitrate(32);

        builder.setVideoResolution(3);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.HARDWARE);
        } else {
            builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        }
        builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        builder.setSampleAudioRateInHz(44100);
        builder.setEnableStreamStatModule(true);
        builder.setDefaultLandscape(false);
        //手动对焦
        builder.setManualFocus(true);

        builder.setIsSlightBeauty(false);
        builder.setAutoAdjustBitrate(false);

        // The streamer gets its preview view and status listener here, so status messages can only
        // arrive after initViews has run.
        streamer = new KSYStreamer(this);
        streamer.setConfig(builder.build());
        streamer.setDisplayPreview(mCameraPreview);
        streamer.setBeautyFilter(19);

        streamer.setOnStatusListener(statusListener);
    }

    @Override
    public final void initData() {
        // Connects this view and the model to the presenter, which later start, balance and share
        // calls go through.
        presenter.bindVM(this, model);
    }

    @Override
    public final void onStartLiveResult(Live theLive, SmileException e) {
        // On success, the room UI does not appear yet. It appears only when the streamer later
        // reports state 0.
        if (e == null) {
            // 开启直播成功
            live = theLive;
            if (selectedShareButton != null && this.live != null) {
                presenter.share(mActivity, selectedShareButton.getTag().toString(), false, live, isManager);
            }
            log("live:" + live.toString());
            // updateUrl must come before startStream so the stream goes to this live's rtmp
            // address.
            streamer.updateUrl(live.rtmp);
            streamer.startStream();
            streamer.setEnableReverb(true);
            streamer.setReverbLevel(4);
        } else {
            // On error, the start button is restored and the reply depends on the code. Codes 2001
            // and 2003 offer the auth dialog, 2002 and 2004 show an info dialog, 2007 shows a
            // fixed toast, and any other code toasts the message.
            btn_start_live.setClickable(true);
            btn_start_live.setText(getString(R.string.start_live));
            int code = e.getCode();
            log(code + "," + e.getMessage());
            // 获取错误码
            if (code == 2001) {
                showAuthDialog("请先进行身份认证，认证成功后即可开启直播哦");
            } else if (code == 2002) {
                showInfoDialog("您已提交身份认证信息，请耐心等待审核...");
            } else if (code == 2003) {
                showAuthDialog("审核失败" + e.getMessage() + "，请重新提交审核");
            } else if (code == 2004) {
                showInfoDialog(e.getMessage());
            } else if (code == 2007) {
                showToast(getString(R.string.toast_stream_disable, "10000001"));
            } else {
                showToast(e.getMessage());
            }
        }
    }

    /**
     * Handles the room buttons that state 0 registers with this activity. In this activity the ids
     * iv_report and iv_gift act as camera switch and beauty toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                showQuitDialog();
                break;
            case R.id.iv_gift:
                // The tag records the current icon: "fb_no" flips to "fb", and anything else flips
                // to "fb_no". The filter itself only changes when message 4 runs.
                if (giftButton.getTag().equals("fb_no")) {
                    giftButton.setTag("fb");
                    giftButton.setBackgroundResource(R.drawable.selector_live_fb);
                } else {
                    giftButton.setTag("fb_no");
                    giftButton.setBackgroundResource(R.drawable.selector_live_fb_no);
                }
                // At most one beauty update (message 4) waits in the queue at a time.
                if (!mHandler.hasMessages(4)) {
                    mHandler.sendEmptyMessage(4);
                }
                break;
            case R.id.iv_report:
                // 切换摄像头
                scheduleSwitchCamera();
                break;
            case R.id.iv_guard:
                // 显示守护榜
                new DialogGuard(this, live.liveId).show();
                break;
            case R.id.rl_top_info:
                if (currentUser != null) {
                    super.showUserDialog(currentUser);
                } else {
                    SLog.e(getString(R.string.toast_no_login));
                }
                break;
        }
    }

    /**
     * Each event-bus handler only forwards to an inherited handler; received messages pass null as
     * the second argument.
     */
    @Subscribe
    public void onEventMainThread(GiftEvent event) {
        playGiftGif(event.target);
    }

    @Subscribe
    public void onEventMainThread(final MessageDump.ConnectionStatusEvent event) {
        onConnectionStatus(event);
    }

    @Subscribe
    public void onEventMainThread(final MessageDump.ReceiveEvent receiveEvent) {
        onMessageReceived(receiveEvent, null);
    }

    @Subscribe
    public void onEventMainThread(final MessageDump.SendEvent receiveEvent) {
        onMessageSent(receiveEvent);
    }

    @Subscribe
    public void onEventMainThread(ChatEvent event) {
        onChatEvent(event);
    }

    @Subscribe
    public void onEventMainThread(UserEvent event) {
        onUserEvent(event);
    }

    @Override
    public final void onChatRoomJoined(RongIMClient.ErrorCode errorCode) {

    }

    @Override
    public final void onLiveUpdated(Live live, SmileException e) {

    }

    @Override
    public final void onGiftListLoaded(List<Gift> gifts, SmileException e) {
        // Requested by state 0 through presenter.loadGiftList. A successful list goes to
        // setGiftList, and errors are only logged.
        if (e == null) {
            log("gift count：" + gifts.size());
            setGiftList(gifts);
        } else {
            SLog.e(e.toString());
        }
    }

    @Override
    public final void onGiftSent(Gift gift, Message message, SmileException e) {

    }

    @Override
    public final void onFlowerSent(SmileException e) {

    }

    @Override
    public final void onWatchCountUpdated(int count, SmileException e) {
        // Each successful count goes to addAudience; errors are logged without changing anything.
        if (e == null) {
            log("watch:" + count);
            addAudience(count);
        } else {
            log("watch error：" + e.toString());
        }
    }

    @Override
    public final void onBalanceLoaded(Integer balance, SmileException e) {
        // A null balance with no error is stored as 0. On error the stored balance is left
        // unchanged and a toast is shown.
        if (e == null) {
            if (balance != null) {
                this.balance = balance;
            } else {
                this.balance = 0;
            }
            log("mBalance:" + this.balance);
        } else {
            toast("余额查询失败：" + e.toString());
        }
    }

    @Override
    public final void onFocusAdded(SmileException e) {

    }

    @Override
    public final void onDanmuSent(SmileException e) {
        if (e == null) {
            log("send danmu success");
        } else {
            toast("弹幕发送失败：" + e.toString());
        }
    }

    @Override
    public final void showShareError(SmileException e) {
        // Called for every share outcome, not only errors. A null exception means success, and
        // code 10006 is shown as a cancel.
        if (e != null) {
            if (e.getCode() == 10006) {
                toast("取消分享");
            } else {
                toast("分享出错：" + e.getMessage());
            }
        } else {
            toast("分享成功");
        }
    }

    @Override
    public final void onLuckyDrawWon(int coins, SmileException e) {
        if (e == null) {
            toast("恭喜您随机获得" + coins + "钻石，感谢您的分享。");
        } else {
            toast(e.getMessage());
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public final void onFocusToggled(boolean isFocusing, SmileException e) {

    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance on every resume, then forwards the lifecycle to the streamer while
        // it exists.
        presenter.loadBalance(currentUser.getId());
        if (streamer != null) {
            streamer.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamer != null) {
            streamer.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Before a live exists, back leaves directly. Once live is set, handleBackPress gets the
        // first chance, and otherwise the quit dialog asks for confirmation.
        if (live == null) {
            super.onBackPressed();
        } else {
            if (!handleBackPress()) {
                showQuitDialog();
            }
        }
    }

    @Override
    public void finish() {

        // After super.finish, the streamer is destroyed and its listeners removed before the
        // reference is dropped. Later onResume or onPause calls then see null and skip it.
        super.finish();
        if (streamer != null) {
            streamer.onDestroy();
            streamer.setOnStatusListener(null);
            streamer.setOnLogListener(null);
            streamer = null;
        }
        selectedShareButton = null;
        live = null;
    }

    private OnLogEventListener logListener = new LogEventListener(this);

    /**
     * StatusListener re-posts each status as message 5, with the streamer's code under "state"
     * and a label under "content", the keys read in case 5 of processMessage. Message 4 on the
     * same handler is the beauty update.
     */
    public OnStatusListener statusListener = new StatusListener(this);

    void showStatusMessage(final String msg) {
        // Wraps the text in StatusTextUpdater and hands it to runOnMain; state 0 calls it with the
        // status label.
        runOnMain(new StatusTextUpdater(this, msg));
    }

    @Override
    public void processMessage(android.os.Message msg) {
        // Every message goes to the superclass first, then this activity handles its own codes.
        super.processMessage(msg);
        // Message 4 sets beauty from the gift button, 5 carries streamer status and 6 blackens
        // the preview. Any other code is only logged.
        switch (msg.what) {
            case 4:
                // 美颜: follows the icon's tag ("fb_no" while beauty is on), so taps that flipped
                // the icon more than once before this message ran leave both in step.
                beautyEnabled = "fb_no".equals(giftButton.getTag());
                streamer.setBeautyFilter(beautyEnabled ? 19 : 0);
                break;
            case 5:
                Bundle data = msg.getData();
                // state is the streamer's status code. 0 builds the room once, 1000 is only
                // logged, and -2001 or -2002 restores start and shows CameraDialog. 3002, 3003 and
                // -2003 are logged. Any other code with a label is toasted and re-enables start.
                int state = data.getInt("state");
                String content = data.getString("content");
                if (state == 0) {
                    // The null check makes state 0 a one-time transition: the first one builds the
                    // room and sets watchSubscription, and later ones do nothing.
                    if (watchSubscription == null) {
                        showStatusMessage(content);
                        // 直播真正开始

                        presenter.joinChatRoom(live.liveId);
                        presenter.loadGiftList();
                        if (currentUser != null) {
                            liveCode = currentUser.getId();
                            // The name shown falls back to the user id when the nickname is empty.
                            nameView.setText(TextUtils.isEmpty(currentUser.getNickname()) ? currentUser.getId() : currentUser.getNickname());
                            // 更新VIP图标
                            UserBadgeUtils.setUserTitleIcon(currentUser, vipView);
                            paoNum = currentUser.getAcceptCats();
                            setCountText(paoNum, paoNumView);
                            setCountText(watchCount, audienceView);
                            ImageLoaderFactory.getLoader().loadAvator(currentUser.getAvator(), R.mipmap.ic_user_black, avatarView);
                        }
                        // The room buttons get this activity as listener only here, so onClick
                        // sees them only after streaming has started.
                        closeButton.setOnClickListener(this);
                        topInfoLayout.setOnClickListener(this);
                        reportButton.setOnClickListener(this);
                        giftButton.setOnClickListener(this);
                        guardButton.setOnClickListener(this);
                        rl_start_live.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        swipeLayout.setScrollEnable(false);
                        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_live_pop_rotate_0_180_anim);
                        rotateBackAnim = AnimationUtils.loadAnimation(this, R.anim.anim_live_pop_rotate_180_0_anim);
                        loadingLayout.setVisibility(View.GONE);
                        liveTimeView.setVisibility(View.VISIBLE);
                        focusButton.setVisibility(View.GONE);
                        // Sets the tag and icon from beautyEnabled so the button matches the
                        // filter already applied; "fb_no" means beauty is on, as case 4 reads it.
                        if (beautyEnabled) {
                            giftButton.setTag("fb_no");
                            giftButton.setBackgroundResource(R.drawable.selector_live_fb_no);
                        } else {
                            giftButton.setTag("fb");
                            giftButton.setBackgroundResource(R.drawable.selector_live_fb);
                        }
                        reportButton.setBackgroundResource(R.drawable.selector_live_switch);
                        guardButton.setVisibility(View.VISIBLE);
                        // 显示消息
                        initMessageFragment();

                        // Ticks once per second into ElapsedTimeUpdater on the main thread. Ticks
                        // that arrive while it is busy are dropped, and the subscription is
                        // registered through addSubscription.
                        watchSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                .onBackpressureDrop()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ElapsedTimeUpdater(this), new ErrorLogSubscriber(this));
                        addSubscription(watchSubscription);

                        // 模拟观看人数
                        int simulateEnabled = ConfigManager.getInstance().getInt("fakeWatch");
                        log("start watch:" + simulateEnabled);
                        // The simulated audience runs only when config fakeWatch is exactly 1, a
                        // live exists and none is running yet.
                        if (simulateEnabled == 1 && fakeWatchSubscription == null && live != null) {
                            // Copying to locals makes the functions capture the presenter and live
                            // as they are at this moment.
                            LivePresenter presenter = this.presenter;
                            Live live = this.live;
                            // The schedule is 18 ticks every 10 seconds (3 minutes), then 120
                            // ticks every minute (2 hours), so it completes after about 123
                            // minutes. concatMap sends the watch requests one at a time in tick
                            // order.
                            fakeWatchSubscription = Observable.concat(Observable.interval(10L, TimeUnit.SECONDS, Schedulers.io()).take(18),
                                    Observable.interval(1L, TimeUnit.MINUTES, Schedulers.io()).take(120)).onBackpressureBuffer()
                                    .flatMap(new RandomCountRequestFunc(presenter, live)).concatMap(new WatchRequestFunc(presenter, live))
                                    .compose(RxFactory.applySchedulers())
                                    .subscribe(new ShowCountAction(presenter), new ShowZeroCountErrorAction(presenter));
                            addSubscription(fakeWatchSubscription);
                        }
                    }
                } else if (state == 1000) {
                    log("init done...");
                } else if (state == -2001 || state == -2002) {
                    btn_start_live.setClickable(true);
                    btn_start_live.setText(getString(R.string.start_live));
                    new CameraDialog(this).show();
                } else if (state == 3003 || state == 3002) {
                    log("码率变化回调(" + state + ")");
                } else if (state == -2003) {
                    log("录音开启失败(" + state + ")");
                } else if (!TextUtils.isEmpty(content)) {
                    btn_start_live.setClickable(true);
                    btn_start_live.setText(getString(R.string.start_live));
                    toast(content + "(" + state + ")");
                } else {
                    log("cur state：" + state);
                }
                break;
            case 6:
                mCameraPreview.setBackgroundResource(R.color.color_000000);
                break;
            default:
                log("Invalid message:" + msg.what);
                break;
        }
    }

    private void scheduleSwitchCamera() {
        // Removing the pending task before posting collapses rapid taps. For example, two taps 50
        // ms apart give one switch, 100 ms after the second tap.
        mHandler.removeCallbacks(switchCameraTask);
        mHandler.postDelayed(switchCameraTask, 100);
    }

    private void showAuthDialog(String msg) {
        // The dialog is not cancellable, so the user must pick cancel or the auth action;
        // ExitDialogListener handles both choices.
        SmileDialog.Builder builder = new SmileDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setContent(msg);
        builder.setRightText("去认证");
        builder.setLeftText("取消");
        builder.setOnClickListener(new ExitDialogListener(this));
        DialogHelper.showDialog(builder);
    }

    private void showInfoDialog(String msg) {
        // The dialog is not cancellable and has a single confirm button, handled by
        // FinishDialogListener.
        SmileDialog.Builder builder = new SmileDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setContent(msg);
        builder.setRightText("确定");
        builder.setOnClickListener(new FinishDialogListener(this));
        DialogHelper.showDialog(builder);
    }

    private void showQuitDialog() {
        // Reached from both close buttons and from back once a live exists;
        // StopStreamDialogListener handles the choice.
        SmileDialog.Builder builder = new SmileDialog.Builder(this);
        builder.setTitle("提示");
        builder.setRightText("确定");
        builder.setLeftText("取消");
        builder.setContent(getString(R.string.live_quit_tips));
        builder.setOnClickListener(new StopStreamDialogListener(this));
        DialogHelper.showDialog(builder);
    }

}
