/*
 * Shows one user's profile and lets the viewer follow or unfollow that user. The constructor binds
 * the views and shows zero counts. loadUser fetches the detail, and UserLoadCallback passes it to
 * bindUser, which fills every view and the follow state. After setSimpleMode, initView either
 * hides the operation row or installs FocusClickForwarder, whose clicks run toggleFollow and, on
 * success, FollowToggleCallback. Both requests share one subscription slot, so starting either one
 * cancels the pending one.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.widget.LevelProgress;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.util.SLog;
import cn.garratec.util.Utils;

import rx.Subscription;

/**
 * 用户资料对话框。
 */
public class UserInfoDialog extends Dialog {

    @Bind(R.id.tv_nickname) TextView tvNickname;
    @Bind(R.id.tv_user_id) TextView tvUserId;
    @Bind(R.id.tv_title_desc) TextView tvTitleDesc;
    @Bind(R.id.tv_signature) TextView tvSignature;
    @Bind(R.id.sb_focus) Button sbFocus;
    @Bind(R.id.tv_fans) TextView tvFans;
    @Bind(R.id.tv_focus) TextView tvFocus;
    @Bind(R.id.tv_accept) TextView tvAccept;
    @Bind(R.id.tv_send) TextView tvSend;
    @Bind(R.id.iv_head) ImageView ivHead;
    @Bind(R.id.btn_enter) Button btnEnter;
    @Bind(R.id.lp_level) LevelProgress lpLevel;
    @Bind(R.id.rl_operation) public RelativeLayout rl_operation;

    /**
     * Mirrors the follow state shown on sbFocus; setFollowed keeps the two in step.
     */
    boolean followed;

    /**
     * The only pending request. onDetachedFromWindow and each new request cancel it.
     */
    private Subscription subscription;

    /**
     * Null until bindUser receives a user; follow toggling needs it.
     */
    public User user;

    public OnFocusClickListener focusClickListener;
    public View.OnClickListener enterClickListener;

    /**
     * In simple mode the dialog shows the profile only, without the follow and enter buttons.
     */
    private boolean simpleMode;

    public UserInfoDialog(Context context) {
        super(context, R.style.Dialog_Theme);
        // Title removal must come before setContentView, and ButterKnife.bind must come after it
        // so that the views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(Utils.dip2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_user_info);

        ButterKnife.bind(this);

        // Shows zero counts, diamond icons included, until bindUser replaces them.
        setFansCount(0);
        setFocusCount(0);
        setAcceptCount(0);
        setSendCount(0);
    }

    /**
     * Created lazily by loadUser or toggleFollow, then reused.
     */
    UserAPIModel userApiModel;

    public final void setFocusVisible(boolean visible) {
        sbFocus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick
    void onClickEnter() {
        if (enterClickListener != null) {
            // The button itself is passed as the clicked view.
            enterClickListener.onClick(btnEnter);
        }
    }

    @OnClick
    void onClickFocus() {
        if (focusClickListener != null) {
            focusClickListener.onClick();
        }
    }

    public final void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    /**
     * Applies the mode set by setSimpleMode: simple mode hides the operation row, otherwise the
     * focus button toggles the follow state.
     */
    public final void initView() {
        // Call this after setSimpleMode. The flag defaults to false, so without that call the
        // follow listener is installed.
        if (simpleMode) {
            rl_operation.setVisibility(View.GONE);
        } else {
            initFocusListener();
        }
    }

    /**
     * 关注按钮点击时切换当前用户的关注状态。
     */
    public final void initFocusListener() {
        // Replaces any listener set earlier through the public field.
        focusClickListener = new FocusClickForwarder(this);
    }

    /**
     * 请求切换关注状态。
     */
    static void toggleFollow(UserInfoDialog dialog) {
        if (dialog.userApiModel == null) {
            dialog.userApiModel = new UserAPIModel();
        }

        // With no user yet, for example before loadUser returns, the click sends nothing. The
        // request asks for the opposite of user.isFollow(), and FollowToggleCallback flips the
        // state only on success.
        if (dialog.user != null) {
            dialog.setSubscription(dialog.userApiModel.setFollowState(dialog.user.getId(), !dialog.user.isFollow())
                    .subscribe(new FollowToggleCallback(dialog)));
        }
    }

    /**
     * 取消上一次订阅后保存新的订阅。
     */
    private void setSubscription(Subscription subscription) {
        // Cancelling first means only the newest request's callback runs. A follow click during
        // loadUser drops the profile load's callback, and two quick follow clicks leave only the
        // second one to flip the state.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        this.subscription = subscription;
    }

    public final void bindUser(User user) {
        // A null user is logged and ignored, leaving the views and the user as they were.
        if (user == null) {
            SLog.e("user is null");
            return;
        }

        this.user = user;
        ImageLoaderFactory.getLoader().loadAvator(user.getAvator(), R.mipmap.ic_user_black, ivHead);

        // Falls back to the user id when the nickname is empty.
        String name = TextUtils.isEmpty(user.getNickname()) ? String.valueOf(user.getId()) : user.getNickname();
        tvNickname.setText(
                UserBadgeUtils.buildUserInfoText(name, user.getGender(), user.getUserLevel()).builder
        );
        tvUserId.setText(formatString(R.string.me_id_text, user.getId()));

        // An empty title hides the line instead of showing blank text.
        String title = TextUtils.isEmpty(user.getTitleDesc()) ? null : user.getTitleDesc();
        if (!TextUtils.isEmpty(title)) {
            tvTitleDesc.setVisibility(View.VISIBLE);
            tvTitleDesc.setText(user.getTitleDesc());
        } else {
            tvTitleDesc.setVisibility(View.GONE);
        }

        String signature = TextUtils.isEmpty(user.getSignature()) ? formatString(R.string.empty_signature) : user.getSignature();
        tvSignature.setText(signature);

        lpLevel.setLevel(user.getUserLevel());
        lpLevel.setTipProgress(user.getUserLevelRatio());

        // Sets both the followed flag and the button background from the loaded user.
        setFollowed(user.isFollow());
        setFansCount(user.getFans());
        setFocusCount(user.getFocus());
        setAcceptCount(user.getAcceptCats());
        setSendCount(user.getSendCats());
    }

    public final void setFollowed(boolean followed) {
        this.followed = followed;
        if (this.followed) {
            sbFocus.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.select_live_dialog_focused));
        } else {
            sbFocus.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.select_live_dialog_focus));
        }
    }

    private void setFansCount(int fansCount) {
        tvFans.setText(formatString(R.string.fans_with_number, fansCount));
    }

    private void setFocusCount(int focusCount) {
        tvFocus.setText(formatString(R.string.focus_with_number, focusCount));
    }

    /**
     * setText replaces the old text first, so repeated calls show one diamond icon rather than
     * adding one more each time.
     */
    private void setAcceptCount(int acceptCount) {
        tvAccept.setText(formatString(R.string.accept_with_number, acceptCount));
        Bitmap zuanshi = loadDiamondBitmap();
        tvAccept.append(new RichTextBuilder().appendImage(zuanshi).builder);
    }

    private void setSendCount(int sendCount) {
        tvSend.setText(formatString(R.string.send_with_number, sendCount));
        Bitmap zuanshi = loadDiamondBitmap();
        tvSend.append(new RichTextBuilder().appendImage(zuanshi).builder);
    }

    /**
     * Decodes the icon again on every call.
     */
    private Bitmap loadDiamondBitmap() {
        return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_zuanshi);
    }

    private String formatString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    /**
     * 拉取用户详情，成功后绑定到视图。
     */
    public final void loadUser(String id) {
        if (userApiModel == null) {
            userApiModel = new UserAPIModel();
        }

        setSubscription(userApiModel.loadUserDetail(id).subscribe(new UserLoadCallback(this)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending request so that no callback fills the views after the window is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * 关注按钮点击回调
     */
    public interface OnFocusClickListener {
        /**
         * Takes no arguments; the receiver reads the dialog's user itself, as FocusClickForwarder
         * does through toggleFollow.
         */
        void onClick();
    }
}
