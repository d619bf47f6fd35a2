/*
 * Base screen for a live room: it wires up the chat input with its emoticon panel, the paged gift
 * picker, three reusable gift-effect slots, two danmu lanes and the room counters. Subclasses
 * supply the layout, initViews and initData, which onCreate calls last, after every view and
 * listener is bound. Incoming and outgoing IM events arrive through the methods registered on
 * ChatManager's event bus. They feed chat lines to LiveChatFragment and post numbered messages to
 * mHandler, and processMessage applies those codes to the views. The field live must be set before
 * initMessageFragment or any message handler runs, because each reads live.liveId. setGiftList
 * must fill giftMap before gift messages can be shown.
 */
package cn.evladex.live.ui.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.evladex.live.adapter.GiftGridAdapter;
import cn.evladex.live.adapter.GiftViewPagerAdapter;
import cn.evladex.live.adapter.holder.GiftEffectHolder;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.Danmu;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.GiftEffect;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.bean.UserEvent;
import cn.evladex.live.dialog.GiftNumDialog;
import cn.evladex.live.dialog.LiveUserDialog;
import cn.evladex.live.emoticon.EmojiInputFilter;
import cn.evladex.live.emoticon.EmoticonBindListener;
import cn.evladex.live.emoticon.EmoticonInsertListener;
import cn.evladex.live.emoticon.EmoticonPageFactory;
import cn.evladex.live.gift.CompletionCallback;
import cn.evladex.live.gift.GiftAvatarAnimListener;
import cn.evladex.live.gift.GiftClickListener;
import cn.evladex.live.gift.GifReadyListener;
import cn.evladex.live.gift.HideAfterAnimListener;
import cn.evladex.live.helper.AppLifecycleHelper;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.MessageDump;
import cn.evladex.live.im.message.ChatMessage;
import cn.evladex.live.im.template.FMessage;
import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.im.template.OpMessage;
import cn.evladex.live.im.template.OtherMessage;
import cn.evladex.live.im.template.ReplyTextMessage;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.service.LiveService;
import cn.evladex.live.ui.balance.RechargeActivity;
import cn.evladex.live.widget.FlowerLayout;
import cn.evladex.live.widget.LiveDanmu;
import cn.evladex.live.widget.LiveSwipeLayout;
import cn.garratec.base.ParentActivity;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;
import cn.garratec.util.MaxTextWatcher;
import cn.garratec.util.SLog;

import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.sj.emoji.DefEmoticons;

import io.nlopez.smartadapters.adapters.MultiAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.EmoticonsToolBarView;

/**
 * Shared state spans the whole room session: counters, dedupe lists and the gift queue are only
 * cleared in onDestroy, so one instance serves exactly one room.
 */
public abstract class BaseLiveActivity extends ParentActivity implements View.OnClickListener, GiftClickListener {
    EmoticonsIndicatorView indicatorView;
    EmoticonsToolBarView toolBarView;
    RelativeLayout bottomLayout;
    ImageView shareButton;
    ImageView chatButton;
    ImageView giftButton;
    ImageView guardButton;
    FlowerLayout flowerLayout;

    //gif
    ImageView giftGifView;

    RelativeLayout loadingLayout;
    ImageView loadingBackView;
    ImageView blurView;
    ImageView loadingGifView;


    /*赠送礼物*/
    RelativeLayout giftLayout;
    LinearLayout balanceLayout;
    TextView balanceView;
    LinearLayout giftHotLayout;
    ViewPager giftHotPager;
    LinearLayout pointLayout;
    LinearLayout giftNumLayout;
    GridView giftNumGrid;

    ImageView selectedGiftView;
    Button sendGiftButton;
    Button giftNumButton;
    LiveDanmu danmuView1;
    LiveDanmu danmuView2;

    public Context context;
    long lastTick;
    Live live;
    String token;
    //主播code
    String liveCode;
    public InputMethodManager inputManager;

    LiveChatFragment messageFragment;

    AnimationSet mCountAnimation;
    Animation mPicAnimation;
    long lastFlowerTime;
    Gift selectedGift; //选中的礼物
    ImageView selectedGiftIcon;
    /**
     * Chosen quantity for the selected gift; handleBackPress resets it to 0 together with
     * selectedGift when the gift panel closes.
     */
    int giftNum;
    MultiAdapter multiAdapter;

    private FragmentManager fragmentManager;

    /**
     * Created in onCreate; sendChatContent and onChatEvent send through presenter.mModel, not
     * through the separate model field below.
     */
    public LivePresenter presenter;
    public LiveModel model;

    LiveSwipeLayout swipeLayout;

    RelativeLayout liveLayout;
    RelativeLayout liveMainLayout;
    RelativeLayout topInfoLayout;
    TextView nameView;
    TextView liveTimeView;
    TextView audienceView;
    Button focusButton;
    ImageView avatarView;
    ImageView vipView;
    ImageView closeButton;
    ImageView reportButton;

    //爆灯
    RelativeLayout paoLayout;
    TextView paoNumView;
    TextView restingView;

    /*聊天区域*/
    LinearLayout chatInputLayout;
    CheckBox danmuCheckBox;
    Button sendButton;

    ImageView emotionButton;
    EmoticonsEditText contentEdit;
    LinearLayout chatEmotionLayout;
    KPSwitchPanelLinearLayout panelRoot;

    EmoticonsFuncView funcView;

    //观看数
    int watchCount = 0;
    //余额
    int balance = 0;
    //爆灯
    int paoNum = 0;
    /**
     * Not read anywhere in this class.
     */
    boolean keyboardShowing = false;
    boolean isFocusing = false;
    /**
     * Set and cleared by "add" and "cancel" OpMessages aimed at the current user, and passed with
     * every outgoing chat or reply so the model knows the sender's role.
     */
    boolean isManager = false;
    //当前用户
    User currentUser = null;
    /**
     * Acts as a per-room dedupe set: a user's flower shows one chat line the first time only,
     * while the flower animation still plays every time.
     */
    List<String> flowerUserIds = new ArrayList<>(); //送花用户ID
    List<String> focusUserIds = new ArrayList<>(); //关注用户ID
    /**
     * Works as a queue whose head is the only gift played; playGiftGif refuses to start while the
     * gif view is visible, so later entries wait.
     */
    List<Gift> sentGifts = new ArrayList<>(); //待播放gif的礼物列表

    /**
     * Registered on liveMainLayout in onCreate.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);
    private CompoundButton.OnCheckedChangeListener danmuCheckListener = new DanmuCheckListener(this);
    private View.OnClickListener emotionClickListener = new SwitchPanelClickListener(this);
    private View.OnClickListener loadingBackClickListener = new FinishClickListener(this);
    private View.OnClickListener shareClickListener = new DialogClickListener(this);
    //举报
    public View.OnClickListener reportClickListener = new ReportClickListener(this);
    public View.OnClickListener giftClickListener = new ShowPanelClickListener(this);
    //爆灯
    private View.OnClickListener paoClickListener = new ContributeClickListener(this);
    private View.OnClickListener giftNumClickListener = new GiftToggleClickListener(this);
    private View.OnClickListener focusClickListener = new FocusClickListener(this);
    private View.OnClickListener chatClickListener = new ChatClickListener(this);
    private View.OnClickListener balanceClickListener = new RechargeClickListener(this);
    private View.OnClickListener sendGiftClickListener = new SendGiftClickListener(this);
    private View.OnClickListener sendClickListener = new ChatGapClickListener(this);

    /*存放效果布局*/
    private SparseArray<FrameLayout> effectLayouts = new SparseArray<>();
    private List<GiftEffect> giftEffects = new ArrayList<>();
    /**
     * Rebuilt by setGiftList and read when a gift message arrives; an id missing here means the
     * gift is logged and not shown.
     */
    public Map<String, Gift> giftMap = new HashMap<>(); //礼物列表
    /**
     * One dot per gift page, rebuilt by initPoints.
     */
    private ArrayList<ImageView> pointViews = new ArrayList<>(); //分页圆点视图

    final void openRecharge() {
        startActivity(false, RechargeActivity.class, null);
    }

    final void showGiftDialog(Gift gift) {
        new GiftNumDialog(this, gift, new GiftCountListener(this)).show();
    }

    /**
     * 发送输入框中的内容，勾选弹幕时先扣余额并显示弹幕
     */
    final void sendChatContent() {
        // The tag on contentEdit is the reply target set by showChatInput; null means a public
        // message.
        String content = contentEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            User targetUser = (User) contentEdit.getTag();
            boolean isDanmu = danmuCheckBox.isChecked();
            // A danmu costs one unit of the locally tracked balance, charged before the network
            // send; for example, a balance of 3 becomes 2 and the danmu appears at once on a free
            // lane.
            if (isDanmu) {
                if (currentUser != null) {
                    // Any balance of zero or below stops the send here and nothing goes to the
                    // model.
                    if (balance == 0 || balance <= 0) {
                        showNoMoneyDialog();
                        return;
                    }
                    addBalance(-1);
                    showDanmu(new Danmu(User.toUserInfo(currentUser), Integer.valueOf(currentUser.getUserLevel()), null, content));
                } else {
                    toast(getString(R.string.toast_no_login));
                }
            }
            // A public message or danmu goes through sendDanmu with the danmu flag; a reply goes
            // to the chosen user and never carries the danmu flag.
            if (targetUser == null) {
                presenter.mRxFactory.add(presenter.mModel.sendDanmu(isDanmu, content, live, isManager)
                        .subscribe(new TextMessageSuccessAction(presenter, isDanmu), new TextMessageErrorAction(presenter, isDanmu)));
            } else {
                presenter.mRxFactory.add(presenter.mModel.sendReplyMessage(content, targetUser, live, isManager)
                        .subscribe(new ReplyMessageSuccessLogAction(presenter), new ReplyMessageErrorLogAction(presenter)));
            }
            // The text was already read into content, so clearing the box here does not affect the
            // send.
            contentEdit.setText("");
        } else {
            toast("请输入要发送的内容");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this
        // precedes super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the whole time this activity has a window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        context = this;
        inputManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Paired with unregister in onDestroy; the event handlers below touch views, so it must
        // stay balanced with the activity's lifetime.
        ChatManager.getInstance().eventBus.register(this);
        ButterKnife.bind(this);

        presenter = new LivePresenter();
        model = new LiveModel();

        // The cast requires the anim resource to have a set as its root; both animations are
        // shared by all three effect slots.
        mCountAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.anim_live_gift_count);
        mPicAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_live_gift_pic);

        currentUser = SessionManager.getInstance().getCurrentUser();

        swipeLayout = (LiveSwipeLayout) findViewById(R.id.swipe_live);
        //把主题的窗口背景设到内容视图上
        TypedArray array = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = array.getResourceId(0, 0);
        array.recycle();
        ((ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0)).setBackgroundResource(background);
        swipeLayout.setContentView(swipeLayout);
        swipeLayout.setScrollEnable(true);

        liveLayout = (RelativeLayout) findViewById(R.id.rl_live);
        liveMainLayout = (RelativeLayout) findViewById(R.id.rl_live_main);
        topInfoLayout = (RelativeLayout) findViewById(R.id.rl_top_info);
        nameView = (TextView) findViewById(R.id.tv_name);
        liveTimeView = (TextView) findViewById(R.id.tv_live_time);
        audienceView = (TextView) findViewById(R.id.tv_live_audience);
        focusButton = (Button) findViewById(R.id.btn_live_focus);
        avatarView = (ImageView) findViewById(R.id.iv_avator);
        vipView = (ImageView) findViewById(R.id.iv_vip);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        reportButton = (ImageView) findViewById(R.id.iv_report);
        paoLayout = (RelativeLayout) findViewById(R.id.rl_live_pao);
        paoNumView = (TextView) findViewById(R.id.tv_live_pao_num);
        restingView = (TextView) findViewById(R.id.tv_resting);
        chatInputLayout = (LinearLayout) findViewById(R.id.ll_chat_input);
        danmuCheckBox = (CheckBox) findViewById(R.id.cb_danmu);
        sendButton = (Button) findViewById(R.id.btn_send);
        contentEdit = (EmoticonsEditText) findViewById(R.id.et_content);
        emotionButton = (ImageView) findViewById(R.id.iv_emotion);
        panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        // The emoticon panel keeps its own height instead of the keyboard-derived one.
        panelRoot.setIgnoreRecommendHeight(true);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_live_bottom);
        chatButton = (ImageView) findViewById(R.id.iv_chat);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        giftButton = (ImageView) findViewById(R.id.iv_gift);
        guardButton = (ImageView) findViewById(R.id.iv_guard);
        flowerLayout = (FlowerLayout) findViewById(R.id.layout_flower);
        giftGifView = (ImageView) findViewById(R.id.iv_gift_gif);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_live_loading);
        loadingBackView = (ImageView) findViewById(R.id.iv_loading_back);
        blurView = (ImageView) findViewById(R.id.iv_blur);
        loadingGifView = (ImageView) findViewById(R.id.iv_loading_gif);
        giftLayout = (RelativeLayout) findViewById(R.id.rl_live_gift);
        balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
        balanceView = (TextView) findViewById(R.id.tv_balance);
        giftHotLayout = (LinearLayout) findViewById(R.id.ll_gift_hot);
        giftHotPager = (ViewPager) findViewById(R.id.vp_gift_hot);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);
        giftNumLayout = (LinearLayout) findViewById(R.id.ll_gift_num);
        giftNumGrid = (GridView) findViewById(R.id.grid_gift_num);
        selectedGiftView = (ImageView) findViewById(R.id.iv_selected_gift);
        sendGiftButton = (Button) findViewById(R.id.btn_gift_send);
        giftNumButton = (Button) findViewById(R.id.btn_gift_num);
        danmuView1 = (LiveDanmu) findViewById(R.id.danmu_1);
        danmuView2 = (LiveDanmu) findViewById(R.id.danmu_2);

        // Both danmu lanes post through the same handler as the rest of this activity.
        danmuView1.setHandler(mHandler);
        danmuView2.setHandler(mHandler);

        // Three fixed effect slots; each frame caches its child views in a GiftEffectHolder tag so
        // later updates skip findViewById.
        effectLayouts.put(0, (FrameLayout) findViewById(R.id.ll_effect1));
        effectLayouts.put(1, (FrameLayout) findViewById(R.id.ll_effect2));
        effectLayouts.put(2, (FrameLayout) findViewById(R.id.ll_effect3));
        int size = effectLayouts.size();
        for (int i = 0; i < size; i++) {
            FrameLayout layout = effectLayouts.get(i);
            GiftEffectHolder holder = new GiftEffectHolder();
            holder.rl_gif_effect = (RelativeLayout) layout.findViewById(R.id.rl_gif_effect);
            holder.iv_gift_pic = (ImageView) layout.findViewById(R.id.iv_gift_pic);
            holder.tv_user_name = (TextView) layout.findViewById(R.id.tv_user_name);
            holder.tv_gift = (TextView) layout.findViewById(R.id.tv_gift);
            holder.tv_gift_count = (TextView) layout.findViewById(R.id.tv_gift_count);
            holder.tv_gift_show_count = (TextView) layout.findViewById(R.id.tv_gift_show_count);
            holder.iv_user_avator = (ImageView) layout.findViewById(R.id.iv_user_avator);
            layout.setTag(holder);

            // The code 100 + i is the delayed hide message for slot i; for example, slot 2 uses
            // 102, which processMessage maps back to effectLayouts.get(2).
            GiftEffect effect = new GiftEffect(100 + i);
            giftEffects.add(effect);
        }

        chatEmotionLayout = (LinearLayout) findViewById(R.id.ll_chat_emotion);
        contentEdit.addEmoticonFilter(new EmojiInputFilter());
        // A limit of 0 or below, such as a missing config value, leaves the input uncapped.
        int chatLimit = ConfigManager.getInstance().getInt("chatLimit");
        if (chatLimit > 0) {
            contentEdit.addTextChangedListener(new MaxTextWatcher(chatLimit, contentEdit, null));
        }

        funcView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        indicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        toolBarView = (EmoticonsToolBarView) findViewById(R.id.view_etv);

        //表情事件
        funcView.setOnIndicatorListener(new EmoticonListener(this));
        toolBarView.setOnToolBarItemClickListener(new ToolBarItemClickListener(this));

        //表情分页
        EmoticonsEditText editText = contentEdit;
        EmoticonInsertListener insertListener = new EmoticonInsertListener(editText);
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        ArrayList emojiList = new ArrayList<>();
        Collections.addAll(emojiList, DefEmoticons.sEmojiArray);
        // One emoji page set with a 3 by 7 grid per page and the delete button placed in the last
        // cell of each page.
        EmoticonPageSetEntity.Builder builder = new EmoticonPageSetEntity.Builder<>().setLine(3).setRow(7)
                .setEmoticonList(emojiList);
        Class<EmoticonsAdapter> adapterClass = EmoticonsAdapter.class;
        EmoticonBindListener bindListener = new EmoticonBindListener(insertListener);
        pageSetAdapter.add(builder.setIPageViewInstantiateItem(new EmoticonPageFactory(adapterClass, bindListener))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("")).build());
        // Adds one toolbar tab per page set; here that is the single emoji set built above.
        ArrayList<PageSetEntity> pageSetEntityList = pageSetAdapter.getPageSetEntityList();
        if (pageSetEntityList != null) {
            for (PageSetEntity entity : pageSetEntityList) {
                toolBarView.addToolItemView(entity);
            }
        }
        funcView.setAdapter(pageSetAdapter);

        loadingBackView.setOnClickListener(loadingBackClickListener);
        shareButton.setOnClickListener(shareClickListener);
        paoLayout.setOnClickListener(paoClickListener);
        giftNumButton.setOnClickListener(giftNumClickListener);
        emotionButton.setOnClickListener(emotionClickListener);

        focusButton.setOnClickListener(focusClickListener);
        chatButton.setOnClickListener(chatClickListener);
        sendGiftButton.setOnClickListener(sendGiftClickListener);
        sendButton.setOnClickListener(sendClickListener);

        balanceLayout.setOnClickListener(balanceClickListener);
        danmuCheckBox.setOnCheckedChangeListener(danmuCheckListener);

        // Lets KeyboardUtil track keyboard visibility and size the emoticon panel against it; the
        // listener receives the showing state.
        KeyboardUtil.attach(this, panelRoot, new KeyboardShowingListener(this));

        liveMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        //初始化视图
        initViews();
        //初始化数据
        initData();
    }

    /**
     * 初始化有效数据
     */
    public abstract void initData();

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // Resumes Glide loads, including gift gifs, that onPause paused while the screen was
        // hidden.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    /**
     * Stores raw units; setCountText shows them multiplied by ten.
     */
    public final void addPaoNum(int paoNum) {
        this.paoNum += paoNum;
        setCountText(this.paoNum, paoNumView);
    }

    /**
     * num may be negative: a quit event passes -1.
     */
    public final void addAudience(int num) {
        this.watchCount = this.watchCount + num;
        setCountText(watchCount, audienceView);
    }

    /**
     * Callers pass a negative amount to spend; for example, sendChatContent passes -1 per danmu.
     */
    public final void addBalance(int newAmount) {
        balance += newAmount;
        log("mBalance:" + balance);
        setCountText(balance, balanceView);
    }

    /**
     * Negative counts are shown as 0, but the stored field keeps its negative value; for example,
     * a paoNum of 7 is shown as "70", and an audience of 12 is formatted through the live_watch
     * string.
     */
    public final void setCountText(int count, TextView view) {
        if (count < 0) {
            count = 0;
        }
        if (view == audienceView) {
            view.setText(String.format(getString(R.string.live_watch), String.valueOf(count)));
        } else if (view == paoNumView) {
            //注意爆灯转换
            view.setText(String.valueOf(count * 10));
        } else {
            view.setText(String.valueOf(count));
        }
    }

    /**
     * 显示弹幕
     */
    private void showDanmu(Danmu danmu) {
        // Lane 1 is preferred; when it is busy the danmu goes to lane 2 whether or not lane 2 is
        // free.
        if (danmuView1.danmuActive) {
            danmuView2.showDanmu(danmu);
        } else {
            danmuView1.showDanmu(danmu);
        }
    }

    /**
     * Reads live.liveId, so live must be assigned first; commitAllowingStateLoss avoids an
     * exception if state has already been saved.
     */
    public final void initMessageFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        messageFragment = new LiveChatFragment(live.liveId);
        ft.add(R.id.fl_live_chat, messageFragment);
        ft.commitAllowingStateLoss();
        // The touch listener is set on the fragment instance, not through the transaction.
        messageFragment.touchListener = new HideKeyboardTouchListener(this);
    }

    /*礼物效果*/
    public final void showGiftEffect(User user, Gift gift) {
        // Only gifts with an effect image enter the gif queue; plain gifts still get the slot
        // effect below.
        if (TextUtils.isEmpty(gift.getImgEffectUrl())) {
            log("gif is null");
        } else {
            log("add to sendedGifts....");
            sentGifts.add(gift);
            int listSize = sentGifts.size();
            if (listSize > 0) {
                // Always tries the head of the queue, not the gift just added; if a gif is already
                // showing, playGiftGif does nothing.
                playGiftGif(sentGifts.get(0));
            } else {
                log("gif is running....");
            }
        }
        // Works on a copy because the Gift from giftMap is shared and processMessage overwrites
        // its total count on the next message; the show count starts at this send's total.
        final Gift giftd = new Gift(gift);
        giftd.setShowCount(gift.getTotalCount());

        // With no sender no slot is used at all.
        if (user != null) {
            //若是同一用户送同一礼物
            int size = effectLayouts.size();
            // A visible slot already showing this same user and gift is reused and its shown count
            // grows instead of opening another slot.
            for (int i = 0; i < size; i++) {
                FrameLayout layout = effectLayouts.get(i);
                if (layout.getVisibility() == View.VISIBLE) {
                    log(i + " is visible ");
                    GiftEffect effect = giftEffects.get(i);
                    if (user.getId().equals(effect.userId) && giftd.getGiftId().equals(effect.giftId)) {
                        log("same user send same gift..." + giftd.getShowCount());
                        GiftEffectHolder holder = (GiftEffectHolder) layout.getTag();
                        int giftNum = giftd.getShowCount();
                        String show_count;
                        int showNum;
                        try {
                            String effectText = holder.tv_gift_show_count.getText().toString();
                            // Drops the first character of the shown count text and parses the
                            // rest; for example, a shown 5 plus 3 new gifts gives "8". If parsing
                            // fails, only this send's count is shown.
                            showNum = Integer.parseInt(effectText.substring(1));
                            showNum += giftNum;
                            show_count = String.valueOf(showNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_count = String.valueOf(giftNum);
                        }

                        effect.showCount = show_count;
                        startEffectAnim(layout, effect);
                        return;
                    }
                }
            }

            //其它情况使用空闲的效果布局
            for (int i = size - 1; i >= 0; i--) {
                FrameLayout layout = effectLayouts.get(i);
                if (layout.getVisibility() != View.VISIBLE) {
                    log(i + " is invisible,just show this...");
                    GiftEffect effect = giftEffects.get(i);
                    effect.isVisible = true;
                    effect.showCount = String.valueOf(giftd.getShowCount());
                    effect.totalCount = String.valueOf(giftd.getTotalCount());
                    effect.giftId = giftd.getGiftId();
                    effect.giftName = giftd.getName();
                    effect.giftUrl = giftd.getImgUrl();
                    effect.giftValue = giftd.getValue();
                    effect.userId = user.getId();
                    effect.userName = user.getNickname();
                    effect.userAvator = user.getAvator();
                    // Time in milliseconds before the slot's hide message fires; a reused slot
                    // keeps the value set when it was opened.
                    effect.showTime = 4000;//4秒
                    startEffectAnim(layout, effect);
                    return;
                }
            }

        }
    }

    /**
     * 显示聊天框
     *
     * @param targetUser 目标用户，可能为直接聊天
     */
    public final void showChatInput(User targetUser) {
        // Focus is granted explicitly so the keyboard toggle below opens on this field.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        // Each opening starts as plain chat, never as a danmu.
        danmuCheckBox.setChecked(false);
        if (targetUser != null) {
            contentEdit.setTag(targetUser);
            String hint = String.format(getResources().getString(R.string.live_chat_ta_hint), targetUser.getNickname());
            contentEdit.setHint(hint);
        } else {
            contentEdit.setTag(null);
            contentEdit.setHint(getResources().getString(R.string.live_chat_hint));
        }
        // Swaps the bottom toolbar for the input bar; handleBackPress swaps them back.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        bottomLayout.setVisibility(View.GONE);
        chatInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 播放礼物的gif
     */
    public final void playGiftGif(Gift gift) {
        // A visible gif view means one is still playing, so the call does nothing and the gift
        // stays queued.
        if (giftGifView.getVisibility() != View.VISIBLE) {
            giftGifView.setVisibility(View.VISIBLE);
            log("" + gift.getImgEffectUrl());
            Glide.with(context).load(gift.getImgEffectUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new GifReadyListener(gift, new GiftRemoveListener(this)))
                    .into(new GlideDrawableImageViewTarget(giftGifView, gift.getTotalCount().intValue()));
        } else {
            log("no gif...");
        }
    }

    /**
     * 开始执行礼物效果动画
     */
    private void startEffectAnim(FrameLayout frameLayout, GiftEffect effect) {
        GiftEffectHolder holder = (GiftEffectHolder) frameLayout.getTag();
        // An already visible slot only updates its count and replays the count animation; a hidden
        // slot is filled in full and slides in.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            log("startEffectAnim:frameLayout visible");
            holder.tv_gift_show_count.setText(getResources().getString(R.string.live_gift_num_tip, effect.showCount));
            holder.tv_gift_show_count.startAnimation(mCountAnimation);
            holder.tv_gift_show_count.setVisibility(View.VISIBLE);
        } else {
            log("startEffectAnim:frameLayout is invisible ");
            holder.iv_gift_pic.setBackgroundDrawable(null);
            ImageLoaderFactory.getLoader().loadAvator(effect.userAvator, R.mipmap.ic_user, holder.iv_user_avator);
            holder.tv_gift_show_count.setText(getResources().getString(R.string.live_gift_num_tip, effect.showCount));
            holder.tv_user_name.setText(effect.userName);
            holder.tv_gift.setText(getResources().getString(R.string.live_gift_name_tip, effect.giftName));
            // Backgrounds match exact totals only; anything above 1314 is capped to use the 1314
            // background. For example, 520 gets its own background, 99 the default and 2000 the
            // 1314 one.
            int showCount = Integer.parseInt(effect.totalCount);
            if (showCount > 1314) {
                showCount = 1314;
            }
            switch (showCount) {
                case 10:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_10);
                    break;
                case 30:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_30);
                    break;
                case 66:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_66);
                    break;
                case 188:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_188);
                    break;
                case 520:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_520);
                    break;
                case 1314:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect_1314);
                    break;
                default:
                    holder.rl_gif_effect.setBackgroundResource(R.drawable.bg_gift_effect);
                    break;

            }
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_live_gift_layout_in);
            frameLayout.startAnimation(animation);

            // The listener is attached after start and chains the gift picture and count
            // animations once the slide-in finishes.
            animation.setAnimationListener(new GiftAvatarAnimListener(effect.giftUrl, holder.iv_gift_pic, holder.tv_gift_show_count, mPicAnimation, mCountAnimation));
        }
        // Removing the pending hide first restarts the timer on every update; for example, a
        // repeat gift 3 s into a 4 s slot keeps it up until 7 s.
        mHandler.removeMessages(effect.what);
        mHandler.sendEmptyMessageDelayed(effect.what, effect.showTime);
    }

    /**
     * 隐藏指定的效果view,并结束此view的动画
     */
    private void hideEffectView(View view) {
        view.clearAnimation();
        // Starts the exit animation; HideAfterAnimListener receives the view when it ends.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_live_gift_layout_out);
        view.startAnimation(animation);

        animation.setAnimationListener(new HideAfterAnimListener(view));
    }

    @Override
    public void processMessage(Message msg) {
        switch (msg.what) {
            // Cases 100 to 102 are the per-slot hide timers posted by startEffectAnim.
            case 100:
                hideEffectView(effectLayouts.get(0));
                break;
            case 101:
                hideEffectView(effectLayouts.get(1));
                break;
            case 102:
                hideEffectView(effectLayouts.get(2));
                break;

            // Gift messages posted by onMessageReceived are applied here. The shared Gift gets
            // this message's count, and pao grows by count times value: 3 gifts of value 10 add 30
            // units, shown as 300 more.
            case 120: {
                io.rong.imlib.model.Message imMessage = (io.rong.imlib.model.Message) msg.obj;
                GiftMessage giftMessage = (GiftMessage) imMessage.getContent();
                UserInfo userInfo = giftMessage.getUserInfo();
                String giftId = giftMessage.getGiftId();
                Gift gift = null;
                if (giftMap != null && giftMap.size() > 0) {
                    gift = giftMap.get(giftId);
                }

                if (gift != null) {
                    int num = giftMessage.getCount();
                    gift.setTotalCount(num);
                    addPaoNum(num * gift.getValue());//爆灯
                    showGiftEffect(new User(userInfo), gift);
                    log(gift.toString());
                } else {
                    log("gift is null...");
                }
            }
            break;
            case 121:
                showDanmu((Danmu) msg.obj);
                break;

            // Starts the flower animation for every flower event, even when the chat line was
            // deduped.
            case 122:
                flowerLayout.start();
                break;
            // obj carries a signed delta: +1, -1 or a count from a watch event.
            case 123:
                addAudience((Integer) msg.obj);
                break;
            // Non-cancelable dialog for a locked account; the key listener controls what the back
            // key does while it is showing.
            case 126: {
                SmileDialog.Builder builder = new SmileDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("");
                builder.setRightText("");
                builder.setContent(getString(R.string.toast_account_stop, ""));
                builder.setOnClickListener(new LogoutConfirmListener(this));
                SmileDialog dialog = new SmileDialog(builder);
                dialog.setOnKeyListener(new BackKeyListener(this));
                dialog.show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns true when the press was consumed. The open chat input is closed first, then the gift
     * panel; false leaves the back press to the caller.
     */
    public final boolean handleBackPress() {
        boolean result = true;
        if (chatInputLayout.getVisibility() != View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
            chatInputLayout.setVisibility(View.GONE);
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (giftLayout.getVisibility() == View.VISIBLE) {
            //关闭礼物详情
            giftLayout.setVisibility(View.GONE);
            // Closing the gift panel also clears the selection, its quantity, the selection marker
            // and the preview image.
            selectedGift = null;
            giftNum = 0;
            hideView(selectedGiftIcon);
            giftNumButton.setText(getString(R.string.live_gift_num_default));
            selectedGiftView.setBackgroundDrawable(null);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Entries with a repeated id keep the last one in giftMap, but each still appears in the grid.
     */
    public final void setGiftList(List<Gift> giftList) {
        int listSize = giftList.size();
        giftMap.clear();
        for (int i = 0; i < listSize; i++) {
            Gift gift = giftList.get(i);
            giftMap.put(gift.getGiftId(), gift);
        }

        int pageSize = 8;

        // Eight gifts per page, rounded up; for example, 19 gifts give 3 pages holding indices 0
        // to 7, 8 to 15 and 16 to 18. An empty list gives 0 pages and an empty pager.
        final int pageCount = (int) Math.ceil(listSize / (pageSize * 1.0F));
        List<View> pageViews = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            View goneView = View.inflate(this, R.layout.include_gift_gridview, null);
            GridView gridView = (GridView) goneView.findViewById(R.id.grid_gift);
            List<Gift> gifts = new ArrayList<Gift>();

            int size = giftList.size();
            int begin = pageSize * i;
            int end = (i + 1) * pageSize;
            if (i <= pageCount - 1) {
                if (size <= end) {
                    gifts.addAll(giftList.subList(begin, size));
                } else {
                    gifts.addAll(giftList.subList(begin, end));
                }
            } else {
                gifts.addAll(giftList.subList(end, size));
            }
            GiftGridAdapter gridAdapter = new GiftGridAdapter(this, gifts, this);
            gridView.setAdapter(gridAdapter);
            pageViews.add(goneView);
        }
        // Dots are rebuilt to match the page count each time the list is set.
        initPoints(pageCount, new int[]{R.mipmap.ic_indicator, R.mipmap.ic_indicator_focus}, pointLayout, giftHotPager);
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(pageViews);
        giftHotPager.setAdapter(adapter);
    }

    /**
     * 初始化分页的圆点视图
     *
     * @param size        圆点数量
     * @param pointRes    圆点图片资源id
     * @param pointLayout 放圆点的布局
     * @param pager       需要监听OnPageChangeListener的pager
     */
    private void initPoints(int size, int[] pointRes, LinearLayout pointLayout, ViewPager pager) {
        pointLayout.removeAllViews();
        pointViews.clear();
        for (int i = 0; i < size; i++) {
            ImageView pointView = new ImageView(this);
            pointView.setPadding(5, 0, 5, 0);
            // Only the first dot starts with the focused image; the listener then resyncs with the
            // pager's current page.
            if (pointViews.isEmpty()) {
                pointView.setImageResource(pointRes[1]);
            } else {
                pointView.setImageResource(pointRes[0]);
            }
            pointViews.add(pointView);
            pointLayout.addView(pointView);
        }
        CBPageChangeListener cbPageChangeListener = new CBPageChangeListener(pointViews, pointRes);
        pager.setOnPageChangeListener(cbPageChangeListener);
        cbPageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * Null-safe because selectedGiftIcon stays null until a gift is first picked.
     */
    private static void hideView(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 送礼物点击
     */
    @Override
    public void onClick(ViewGroup gridView, View view, Gift gift, int pos) {
        // Hides the previous marker first, which also covers a selection made on another page's
        // grid.
        hideView(selectedGiftIcon);
        int count = gridView.getChildCount();
        // pos is an index among this grid's child views; only that child shows the marker and
        // every other child's marker is hidden.
        for (int i = 0; i < count; i++) {
            View gview = gridView.getChildAt(i);
            if (i == pos) {
                if (selectedGift != null) {
                    selectedGift = null;
                }
                selectedGift = gift;
                selectedGiftIcon = (ImageView) gview.findViewById(R.id.iv_lian);
                selectedGiftIcon.setVisibility(View.VISIBLE);
                selectedGiftIcon.setImageResource(R.mipmap.ic_lian_sel);
                //显示其详情
                ImageLoaderFactory.getLoader().loadBg(gift.getImgUrl(), R.mipmap.ic_user, selectedGiftView);
            } else {
                ImageView tmp = (ImageView) gview.findViewById(R.id.iv_lian);
                hideView(tmp);
            }
        }
    }

    public final void onConnectionStatus(MessageDump.ConnectionStatusEvent event) {
        // The client's current status is only logged; the branches below act on the status carried
        // by the event.
        RongIMClient.ConnectionStatusListener.ConnectionStatus currentConnectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        log("current status:" + currentConnectionStatus.getMessage() + "," + currentConnectionStatus.getValue());
        if (event.status == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            toast(R.string.toast_network_error);
        } else if (event.status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            SmileDialog.Builder builder = new SmileDialog.Builder(this);
            builder.setTitle("");
            builder.setRightText("");
            builder.setContent("您的账号已在其他设备上登录，请退出重新登录");
            builder.setOnClickListener(new LogoutConfirmListener(this));
            DialogHelper.showDialog(builder);
        } else if (event.status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT) {
            //token 无效或者不正确
            PreferenceHelper.getInstance().remove("rong_token");
        } else {
            log("receive status:" + String.valueOf(event.status.getMessage()));
        }
    }

    public final void onMessageReceived(MessageDump.ReceiveEvent event, CompletionCallback callback) {
        io.rong.imlib.model.Message message = event.message;
        log("BusEvent.MessageReceived left = " + live.liveId + event.toString());
        // Events for any other room are ignored, since one client connection may carry several
        // targets.
        if (live.liveId.equals(message.getTargetId())) {
            MessageContent content = message.getContent();
            // One Message per event, sent at most once on whichever branch matches; view changes
            // happen later in processMessage.
            Message msg = new Message();
            if (content instanceof GiftMessage) {
                messageFragment.sendChatMessage(message);
                msg.what = 120;
                msg.obj = message;
                mHandler.sendMessage(msg);
            } else if (content instanceof TextMessage) {
                messageFragment.sendChatMessage(message);
                ChatMessage chatMessage = new ChatMessage(message);
                if (chatMessage.isDanmu()) {
                    Danmu danmu = new Danmu(chatMessage);
                    msg.what = 121;
                    msg.obj = danmu;
                    mHandler.sendMessage(msg);
                }
            } else if (content instanceof FMessage) {
                FMessage fMessage = (FMessage) content;
                UserInfo userInfo = fMessage.getUserInfo();
                String type = fMessage.getType();
                // A flower shows one chat line per user per room but triggers the flower animation
                // every time.
                if (type.equals("flower")) {
                    if (!flowerUserIds.contains(userInfo.getUserId())) {
                        flowerUserIds.add(userInfo.getUserId());
                        messageFragment.sendChatMessage(message);
                    }
                    msg.what = 122;
                    mHandler.sendMessage(msg);
                } else if (type.equals("focus")) {
                    if (!focusUserIds.contains(userInfo.getUserId())) {
                        focusUserIds.add(userInfo.getUserId());
                        messageFragment.sendChatMessage(message);
                    }
                } else if (type.equals("share")) {
                    messageFragment.sendChatMessage(message);
                }
            } else if (content instanceof OpMessage) {
                OpMessage opMessage = (OpMessage) content;
                String uid = opMessage.getuId();
                String type = opMessage.getType();
                String currentId = "";
                if (currentUser != null) {
                    currentId = currentUser.getId();
                }
                // Every operation message except a lock appears in the chat list.
                if (!type.equals("lock")) {
                    messageFragment.sendChatMessage(message);
                }
                if (type.equals("kick")) {
                    // Only a kick aimed at the logged-in user reaches the callback; with no login
                    // currentId stays empty and never matches.
                    if (!TextUtils.isEmpty(currentId) && currentId.equals(uid) && callback != null) {
                        callback.onComplete();
                    }
                } else if (type.equals("add")) {
                    if (!TextUtils.isEmpty(currentId) && currentId.equals(uid)) {
                        isManager = true;
                    }
                } else if (type.equals("cancel")) {
                    if (!TextUtils.isEmpty(currentId) && currentId.equals(uid)) {
                        isManager = false;
                    }
                } else if (type.equals("lock")) {
                    if (!TextUtils.isEmpty(currentId) && currentId.equals(uid)) {
                        msg.what = 126;
                        mHandler.sendMessage(msg);
                    }
                }
            } else if (content instanceof OtherMessage) {
                OtherMessage otherMessage = (OtherMessage) content;
                String type = otherMessage.getType();
                // Audience changes are posted as deltas: join adds 1, quit subtracts 1, and watch
                // adds the count it carries.
                if (type.equals("join")) {
                    msg.what = 123;
                    msg.obj = 1;
                    mHandler.sendMessage(msg);
                } else if (type.equals("quit")) {
                    msg.what = 123;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                } else if (type.equals("watch")) {
                    msg.what = 123;
                    msg.obj = otherMessage.getCount();
                    mHandler.sendMessage(msg);
                }
            } else if (content instanceof ReplyTextMessage) {
                messageFragment.sendChatMessage(message);
            } else {
                SLog.e("other type message not show");
            }
        }
    }

    public final void onMessageSent(MessageDump.SendEvent event) {
        log("BusEvent.MessageSent:" + live.liveId + event.toString());
        io.rong.imlib.model.Message sent = event.message;
        String targetId = sent.getTargetId();
        if (live.liveId.equals(targetId)) {
            int code = event.code;
            final String currentId;
            // Code 0 is success; the own flower and follow messages share the same dedupe lists as
            // incoming ones, so a user's line appears only once.
            if (code == 0) {
                MessageContent content = sent.getContent();
                if (content instanceof FMessage) {
                    FMessage fMessage = (FMessage) content;
                    String type = fMessage.getType();
                    if (currentUser != null) {
                        currentId = currentUser.getId();
                        if (type.equals("flower")) {
                            if (!flowerUserIds.contains(currentId)) {
                                flowerUserIds.add(currentId);
                                messageFragment.sendChatMessage(sent);
                            }
                        } else if (type.equals("focus")) {
                            if (!focusUserIds.contains(currentId)) {
                                focusUserIds.add(currentId);
                                messageFragment.sendChatMessage(sent);
                            }
                        } else if (type.equals("share")) {
                            messageFragment.sendChatMessage(sent);
                        }
                    }
                } else if (content instanceof OtherMessage) {
                    SLog.i("this OtherMessage will not show");
                } else {
                    messageFragment.sendChatMessage(sent);
                }
            } else if (code == 23408) {
                toast(getString(R.string.toast_forbid));
            } else if (code == 23409) {
                toast(getString(R.string.toast_kick_out));
            } else {
                toast(getResources().getString(R.string.toast_live_chat_send_fail) + "(" + code + ")");
            }
        }
    }

    /**
     * 接收聊天事件
     */
    public final void onChatEvent(ChatEvent chatEvent) {
        // Events without a room id, or for another room, are only logged; a matching one is sent
        // as an operation message with its type and target.
        if (chatEvent.live != null && !TextUtils.isEmpty(chatEvent.live.liveId)) {
            log("receiver ChatEvent：" + chatEvent.type + ",liveId:" + chatEvent.live.liveId);
            if (TextUtils.equals(live.liveId, chatEvent.live.liveId)) {
                String type = chatEvent.type;
                User target = chatEvent.target;
                Live eventLive = chatEvent.live;
                presenter.mRxFactory.add(presenter.mModel.sendOperationMessage(type, target, eventLive)
                        .subscribe(new OperationMessageSuccessLogAction(presenter), new OperationMessageErrorLogAction(presenter)));
            } else {
                log("not current live");
            }
        } else {
            log("live is null");
        }
    }

    public final void onUserEvent(UserEvent userEvent) {
        UserInfo userInfo = userEvent.target;
        if (userInfo != null) {
            log("receiver UserEvent：" + userInfo.getUserId() + "," + userInfo.getName());
            // For the logged-in user the full session User is shown instead of one built from the
            // event's UserInfo.
            if (currentUser != null && userInfo.getUserId().equals(currentUser.getId())) {
                showUserDialog(currentUser);
            } else {
                showUserDialog(new User(userInfo));
            }
        } else {
            SLog.e("userinfo is null");
        }
    }

    /**
     * 余额不足提示
     */
    public final void showNoMoneyDialog() {
        SmileDialog.Builder builder = new SmileDialog.Builder(this);
        builder.setTitle("");
        builder.setRightText("");
        builder.setLeftText("");
        builder.setContent(getString(R.string.toast_no_money));
        builder.setOnClickListener(new DialogConfirmListener(this));
        DialogHelper.showDialog(builder);
    }

    /**
     * An empty liveId skips leaving the room on the service side but the activity still finishes.
     */
    public final void exitLive(boolean stop, String liveId) {
        if (!TextUtils.isEmpty(liveId)) {
            LiveService.quitRoom(context, stop, liveId);
        }
        finish();
    }

    //显示其用户详情
    final void showUserDialog(User user) {
        // The dialog receives only the user's id along with the current room.
        LiveUserDialog dialog = new LiveUserDialog(this, live, user.getId(), new UserDialogListener(this));
        dialog.show();
    }

    private static void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    private static void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the per-room lists, stops the shared effect animations and releases the
        // presenter, then unregisters from the event bus so no later event reaches this finished
        // activity.
        super.onDestroy();
        clearList(flowerUserIds);
        clearList(focusUserIds);
        clearList(sentGifts);
        cancelAnimation(mCountAnimation);
        cancelAnimation(mPicAnimation);
        flowerLayout.removeAllViews();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        context = null;
        ChatManager.getInstance().eventBus.unregister(this);
        ButterKnife.unbind(this);
        AppLifecycleHelper.release(getApplication());
    }

}
