/*
 * Plays a live stream for a viewer and runs the room around it: chat, gifts, flowers, follow state
 * and the end-of-stream screen. initViews reads the Live from the bundle and wires the surface and
 * buttons. initData binds the presenter and asks it for the live and the gift list, and onStart
 * joins the chat room. The presenter answers through the LiveView callbacks; onLiveUpdated copies
 * server counts and flags into fields and starts or restarts the KSYMediaPlayer on the rtmp url,
 * or shows the over view when there is no url or the fetch failed. EventBus events and handler
 * messages 124 and 125 drive later updates, and releasePlayer frees the player on kick-out and in
 * onDestroy.
 */
package cn.evladex.live.ui.live;

import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.adapter.GiftNumItemView;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.FollowerWrapper;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.GiftEvent;
import cn.evladex.live.bean.GiftNum;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.bean.UserEvent;
import cn.evladex.live.emoticon.GiftNumPresets;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.im.MessageDump;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.service.LiveService;
import cn.garratec.SmileException;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.base.mvp.RxFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.util.SLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import io.nlopez.smartadapters.SmartAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LiveMediaPlayerActivity extends BaseLiveActivity implements LiveContract.LiveView {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_live;
    }
    @Override
    public final void initViews() {
        // The starter must put a Serializable Live under the key "live"; without it live is null
        // and the log call on the next line throws.
        live = (Live) getBundle().getSerializable("live");
        log("live:" + live.toString());


        initMessageFragment();
        // The 3 passed to GlideDrawableImageViewTarget is its maximum loop count, so the loading
        // animation repeats at most three times; SOURCE caches the original resource data.
        Glide.with(context).load(R.drawable.live_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(loadingGifView, 3));
        // While this activity is in front, the hardware volume keys adjust the music stream, which
        // is the stream the player's audio uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoView = (SurfaceView) findViewById(R.id.videoView);
        surfaceHolder = videoView.getHolder();
        // The callback is registered before the surface exists, so SurfaceCallback hears its
        // creation and destruction.
        surfaceHolder.addCallback(surfaceCallback);
        videoView.setKeepScreenOn(true);

        // These views, and liveMainLayout below, send their clicks to this activity's onClick,
        // which dispatches on the view id.
        topInfoLayout.setOnClickListener(this);

        reportButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // This replaces the listener set on reportButton above, so its clicks go only to
        // reportClickListener.
        reportButton.setOnClickListener(reportClickListener);
        giftButton.setOnClickListener(giftClickListener);

        liveMainLayout.setOnClickListener(this);
    }
    @Override
    public final void initData() {
        // The presenter has to be bound to this view and the model before the load calls, because
        // their results come back through this activity's LiveView callbacks.
        presenter.bindVM(this, model);
        // Swiping stays off until message 124 reports the stream ready or showOverView runs; both
        // turn it back on.
        swipeLayout.setScrollEnable(false);
        // The live result arrives in onLiveUpdated, which starts playback, and the gift list
        // arrives in onGiftListLoaded.
        presenter.loadLive(live);
        presenter.loadGiftList();
    }
    @Override
    protected void onStart() {
        super.onStart();

        if (live != null) {
            // liveCode holds the streamer id copied from live.userId in onLiveUpdated; a viewer
            // watching their own stream gets no follow button.
            if(currentUser != null && currentUser.getId().equals(liveCode)) {
                focusButton.setVisibility(View.GONE);
            }
            if(live.isVIP) {
                vipView.setVisibility(View.VISIBLE);
            }else {
                vipView.setVisibility(View.GONE);
            }


            // With an empty nickname the user id is shown instead; for example nickname "" and
            // userId "1024" display "1024".
            String name = TextUtils.isEmpty(live.nickname) ?
                    String.valueOf(live.userId) : live.nickname;
            nameView.setText(name);
            ImageLoaderFactory.getLoader().loadAvator(live.avator, R.mipmap.ic_user_black, avatarView);
        }
        // Joining runs on every onStart; success or failure comes back in onChatRoomJoined.
        presenter.joinChatRoom(live.liveId);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog gets a User that carries only the streamer id from liveCode.
            case R.id.rl_top_info:
                User user = new User();
                user.setId(liveCode);
                showUserDialog(user);
                break;
            case R.id.rl_live_main:
                // handleBackPress gets the tap first; only when it does not consume it and the
                // video is showing does a flower animate.
                if(!handleBackPress() && videoView.getVisibility() == View.VISIBLE) {
                    flowerLayout.addFlower();
                    // flowerGap is in seconds; every tap animates a flower but a request goes out
                    // at most once per gap. With gap 3, taps at 0 s and 3.5 s send, a tap at 2 s
                    // only animates, and gap 0 sends on every tap.
                    int gap = ConfigManager.getInstance().getInt("flowerGap");
                    SLog.i("flower gap:" + gap);

                    if(System.currentTimeMillis() - lastFlowerTime >= gap * 1000) {
                        // The timestamp is taken before the request runs, so a failed send still
                        // starts the next gap.
                        lastFlowerTime = System.currentTimeMillis();
                        // In LiveModel, sendFlower posts one flower to live.userId, so userId must
                        // parse as an int.
                        presenter.mRxFactory.add(presenter.mModel.sendFlower(live.userId)
                                .concatMap(new FlowerRequestFunc(presenter, live, isManager))
                                .concatMap(new SaveOperationFunc(presenter, live))
                                .compose(RxFactory.applySchedulers())
                                .subscribe(new FlowerSentAction(presenter), new FlowerErrorAction(presenter)));
                    }
                }
                break;
            case R.id.iv_close:
                // Both the close button and the report handling end the room through exitLive,
                // here with false and this live's id.
                exitLive(false, live.liveId);
                break;
        }
    }


    /**
     * messages
     * */
    @Subscribe
    public void onEventMainThread(GiftEvent evt) {
        // The gift animation for the event target plays through the base activity's playGiftGif.
        playGiftGif(evt.target);
    }
    @Subscribe
    public void onEventMainThread(MessageDump.ConnectionStatusEvent event) {
        onConnectionStatus(event);
    }

    @Subscribe
    public void onEventMainThread(MessageDump.ReceiveEvent event) {
        // Each received message is handed to the base handler together with a PlayerReloadListener
        // bound to this activity.
        onMessageReceived(event, new PlayerReloadListener(this));
    }
    @Subscribe
    public void onEventMainThread(MessageDump.SendEvent event) {
        onMessageSent(event);
    }
    @Subscribe
    public void onEventMainThread(ChatEvent evt) {
        onChatEvent(evt);
    }
    @Subscribe
    public void onEventMainThread(UserEvent evt) {
        onUserEvent(evt);
    }

    @Subscribe
    public void onEventMainThread(FollowerWrapper wrapper) {
        log("receiver FocusEvent：" + wrapper.getFocused() +
                ",liveId:" + wrapper.getLiveId() + ",当前直播id:" + this.live.liveId);
        // Follow events for other lives are ignored; a follow here announces a "focus" text
        // message to the room and hides the follow button.
        if(this.live.liveId.equals(wrapper.getLiveId())) {
            isFocusing = wrapper.getFocused();
            if (isFocusing) {
                presenter.mRxFactory.add(presenter.mModel.sendTextMessage("focus", "", live, isManager)
                        .subscribe(new FocusSuccessLogAction(presenter), new FocusErrorAction(presenter)));
                focusButton.setVisibility(View.GONE);
            }else {
                focusButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * interface callbacks
     * */
    @Override
    public final void onFocusAdded(SmileException e) {
        // On success the follow flag is set and the button hidden; on failure only a toast with
        // the error message appears.
        if (e == null) {
            isFocusing = true;
            focusButton.setVisibility(View.GONE);
        } else {
            toast("关注失败：" + e.getMessage());
        }
    }
    @Override
    public final void onBalanceLoaded(Integer balance, SmileException e) {
        // A missing balance from a successful load is shown as 0; a failed load keeps the previous
        // balance.
        if (e == null) {
            if (balance != null) {
                this.balance = balance;
            } else {
                this.balance = 0;
            }
            setCountText(this.balance, balanceView);
        } else {
            toast("余额查询失败：" + e.toString());
        }
    }
    @Override
    public final void onChatRoomJoined(RongIMClient.ErrorCode e) {
        // After joining, a "join" message of type 0 is sent to the room and the local audience
        // count grows by one for this viewer.
        if (e == null) {
            presenter.mRxFactory.add(presenter.mModel.sendOtherMessage("join", 0, live)
                    .subscribe(new OtherMessageSuccessLogAction(presenter), new OtherMessageErrorLogAction(presenter)));
            addAudience(1);
        } else {
            SLog.e(e.getValue() + "," + e.getMessage());
            // Error value 23409 is handled as a kick-out: kickedOut stops later onLiveUpdated
            // calls from restarting playback, the video views are hidden and the player is freed.
            // Other errors are only logged.
            if(e.getValue() == 23409) {
                kickedOut = true;
                messageFragment.showSystemNotice(getString(R.string.system_kick_out));
                loadingLayout.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                restingView.setVisibility(View.GONE);
                liveLayout.setBackgroundResource(R.drawable.bg_live_rest);
                releasePlayer();
            }
        }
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
    public final void onGiftListLoaded(List<Gift> items, SmileException e) {
        if (e == null) {
            log("gift count：" + items.size());
            setGiftList(items);

            // The count grid is filled from GiftNumPresets.giftNums, and a new adapter and click
            // listener are set each time a gift list arrives.
            multiAdapter = SmartAdapter.empty()
                    .map(GiftNum.class, GiftNumItemView.class)
                    .into(giftNumGrid);
            multiAdapter.setItems(GiftNumPresets.giftNums);
            giftNumGrid.setOnItemClickListener(new GiftItemClickListener(this));
        } else {
            SLog.e(e.toString());
        }
    }
    @Override
    public final void onGiftSent(Gift gift, Message msg, SmileException e) {
        if (e == null) {
            log("sendGift success");
            // Both the gift and the sent message must be present; the counter grows by totalCount
            // times value, so 10 gifts of value 5 add 50.
            if (gift != null && msg != null) {
                //显示礼物数量
                addPaoNum(gift.getTotalCount() * gift.getValue());

                //add gift effect
                showGiftEffect(currentUser, gift);//显示自己发的礼物
            } else {
                toast("消息发送失败...");
            }
        } else {
            toast("礼物发送失败：" + e.toString());
        }
    }
    @Override
    public final void onLiveUpdated(Live live, SmileException e) {
        if (e == null && live != null) {
            this.live = live;
            log(this.live.toString());
            // liveCode is what onStart and the top info click use as the streamer id.
            liveCode = this.live.userId;//记录主播code

            // Local counters and flags are replaced with the server values each time the live is
            // reloaded, for example after message 125.
            paoNum = this.live.acceptCats;
            watchCount = this.live.watch;
            isManager = this.live.isGuard;
            isFocusing = this.live.isFollow;


            if (isFocusing) {
                focusButton.setVisibility(View.GONE);
            } else {
                focusButton.setVisibility(View.VISIBLE);
            }
            setCountText(paoNum, paoNumView);
            setCountText(watchCount, audienceView);

            String url = this.live.rtmp;
            if (!TextUtils.isEmpty(url)) {
                // A kicked-out viewer keeps the old playUrl and no player is built.
                if(kickedOut) {
                    log("you have been kick out...");
                } else {
                    this.playUrl = url;
                    try {
                        // The first call builds the player and attaches the five listeners and the
                        // display; later calls reuse it through softReset and only set the source,
                        // prepare and display again.
                        if(mediaPlayer == null) {
                            mediaPlayer = new KSYMediaPlayer.Builder(context).build();
                            mediaPlayer.setOnPreparedListener(preparedListener);
                            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                            mediaPlayer.setOnErrorListener(errorListener);
                            mediaPlayer.setOnInfoListener(infoListener);
                            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setBufferTimeMax(5);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.setDataSource(playUrl);
                            mediaPlayer.prepareAsync();
                        } else {
                            mediaPlayer.softReset();
                            mediaPlayer.setDataSource(playUrl);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setDisplay(surfaceHolder);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // An empty stream url means nothing to play, so the end-of-stream view is shown.
                log("播放地址为空");
                showOverView();
            }
        } else {
            SLog.e(e.toString());
            showOverView();
        }
    }
    @Override
    public final void onFocusToggled(boolean isFocusing, SmileException e) {
        if (e == null) {
            // updateFocusButton works on overFocusButton, which this class assigns in
            // showOverView, so the over view has to have been shown before this callback.
            this.isFocusing = isFocusing;
            updateFocusButton();
        } else {
            toast("操作失败：" + e.getMessage());
        }
    }
    @Override
    public final void onStartLiveResult(Live live, SmileException e) {
    }
    @Override
    public final void onFlowerSent(SmileException e) {
        if (e == null) {
            log("sendFlower success");
        } else {
            log("sendFlower error:" + e.toString());
        }
    }

    @Override
    public final void onWatchCountUpdated(int count, SmileException e) {
    }

    @Override
    public final void onLuckyDrawWon(int num, SmileException e) {
        if(e == null) {
            toast("恭喜您随机获得" + num + "钻石，感谢您的分享。");
        }else {
            toast(e.getMessage());
        }

    }

    /**
     * Switches to the resting layout and fills the end-of-stream view. The ViewStub can be
     * inflated only once, so later calls reuse the inflated view and make it visible, then look up
     * its child views again.
     */
    final void showOverView() {
        swipeLayout.setScrollEnable(true);
        loadingLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        restingView.setVisibility(View.VISIBLE);
        liveLayout.setBackgroundResource(R.drawable.bg_live_rest);
        if(overView == null) {
            overView = vs_over.inflate();
        }else {
            overView.setVisibility(View.VISIBLE);
        }
        shareGroup = (RadioGroup) overView.findViewById(R.id.rg_live_share);
        overView.findViewById(R.id.rb_weibo).setVisibility(View.VISIBLE);
        overWatchText = (TextView) overView.findViewById(R.id.tv_over_watch);
        overHeadImage = (ImageView) overView.findViewById(R.id.iv_over_head);
        shareGroup = (RadioGroup) overView.findViewById(R.id.rg_live_share);
        overUsernameText = (TextView) overView.findViewById(R.id.tv_over_username);
        overFocusButton = (Button) overView.findViewById(R.id.btn_over_focus);
        overButton = (Button) overView.findViewById(R.id.btn_over);


        overUsernameText.setText(UserBadgeUtils.buildUserInfoText(live.nickname, live.gender, live.userLevel).builder);
        ImageLoaderFactory.getLoader().loadAvator(live.avator, R.mipmap.ic_user_black, overHeadImage);
        // The watch count comes first in color, followed by the live_over_watch string; for
        // watchCount 128 it reads "128" and then that text.
        RichTextBuilder builder = new RichTextBuilder()
                .appendColoredText(String.valueOf(watchCount), getResources().getColor(R.color.color_ff4614))
                .appendText(getString(R.string.live_over_watch));
        overWatchText.setText(builder.builder);

        updateFocusButton();

        // The listeners are replaced on every call, so repeated calls do not stack handlers.
        overButton.setOnClickListener(new StopLiveClickListener(this));
        overFocusButton.setOnClickListener(new FollowClickListener(this));


        shareGroup.setOnCheckedChangeListener(new ShareChannelListener(this));
    }
    @Override
    public final void showShareError(SmileException e) {
        // A null exception means the share succeeded; code 10006 gets its own message and every
        // other code shows the exception message.
        if(e != null) {
            if(e.getCode() == 10006) {
                toast("取消分享");
            }else {
                toast("分享出错：" + e.getMessage());
            }
        }else {
            toast("分享成功");
        }
    }


    private void updateFocusButton() {
        // The follow state is kept as the button tag as well as in its text.
        overFocusButton.setTag(isFocusing);
        overFocusButton.setText(isFocusing ?
                getString(R.string.live_over_focused) : getString(R.string.live_over_focus));
    }


    /**
     * player
     * */

    private SurfaceView videoView = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * mediaPlayer is null until onLiveUpdated builds it and again after releasePlayer, which makes
     * the next onLiveUpdated build a fresh one.
     */
    KSYMediaPlayer mediaPlayer;
    String playUrl = "";

    @Bind(R.id.vs_over)
    ViewStub vs_over;
    View overView;
    RadioGroup shareGroup;
    TextView overWatchText;
    ImageView overHeadImage;
    TextView overUsernameText;
    Button overFocusButton;
    Button overButton;


    /**
     * Each listener is created once with the activity, holds a reference to it, and is attached to
     * every player that onLiveUpdated builds.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);


    /**
     * Calling this more than once is harmless, because the field is nulled after release.
     */
    public final void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

    }


    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * kickedOut is set only by the 23409 join error and is checked in onLiveUpdated.
     */
    boolean kickedOut = false;
    RadioButton checkedShareButton = null;


    @Override
    public void processMessage(android.os.Message msg) {
        // The base class sees every message first; this switch only adds the player-specific
        // steps.
        super.processMessage(msg);
        switch (msg.what) {
            case 124:
                // stream is ready: show the video and the bottom bar
                swipeLayout.setScrollEnable(true);
                loadingLayout.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;

            // The live is fetched again and its result reaches onLiveUpdated, which reuses the
            // existing player through softReset.
            case 125:
                presenter.loadLive(live);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, which needs a logged-in currentUser; an
        // existing player resumes playback.
        presenter.loadBalance(currentUser.getId());
        if(mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private long lastBackTime;
    @Override
    public void onBackPressed() {
        if(!handleBackPress()) {
            // A second press within 2000 ms leaves the room through LiveService and finishes;
            // presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only toast twice.
            if(lastBackTime + 2000 > System.currentTimeMillis()) {
                LiveService.quitRoom(context, false, String.valueOf(live.liveId));
                super.onBackPressed();
            }else {
                toast("再按一次退出程序");
            }
            // The time is recorded after either branch, so each press starts a new two-second
            // window.
            lastBackTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is freed when the activity is destroyed, even if it was already freed by a
        // kick-out.
        releasePlayer();
    }

    int videoWidth = 0, videoHeight = 0;
}
