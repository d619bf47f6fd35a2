/*
 * Shows one user's profile. initView hides the edit button. initData reads the user id and a
 * followed flag from the launching intent and starts loadUserDetail through the presenter, and
 * UserDetailSubscriber later hands the result to showUser. showUser fills the ButterKnife-bound
 * views from that user, builds the sent line with an inline diamond image, and sets the level tip
 * and the focus switch. The loading dialog shown before the request is driven by showLoading and
 * dismissLoading through DialogHelper.
 */
package cn.evladex.live.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.DrawableResolver;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.widget.LevelTip;
import cn.evladex.live.widget.SwitchBox;
import cn.evladex.live.widget.TipProgress;
import cn.garratec.base.BaseActivity;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.util.Utils;

public class UserDetailActivity
extends BaseActivity<UserDetailPresenter, UserDetailContract.Model>
implements UserDetailContract.UserDetailView {
    /**
     * Set from the extra_focused intent flag in initData and applied to sb_focus at the end of
     * showUser; it is not read from the loaded user.
     */
    private boolean focused = false;

    /**
     * Last user passed to showUser; it stays null until a non-null result arrives.
     */
    private User user;
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.iv_avator)
    ImageView iv_avator;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_gender)
    ImageView iv_gender;
    @Bind(R.id.iv_level)
    ImageView iv_level;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_user_desc)
    TextView tv_user_desc;
    @Bind(R.id.tv_fans)
    TextView tv_fans;
    @Bind(R.id.tv_focus)
    TextView tv_focus;
    @Bind(R.id.tv_charm)
    TextView tv_charm;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.tp_level)
    TipProgress tp_level;
    @Bind(R.id.tv_level_detail)
    TextView tv_level_detail;
    @Bind(R.id.sb_focus)
    SwitchBox sb_focus;


    @Override
    public int rootLayoutId() {
        return R.layout.activity_userdetail;
    }

    @Override
    public void initView() {
        // The edit button is hidden on this screen before any data loads.
        tv_edit.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; only an exact empty string takes
        // the error branch below.
        String userId = intent.getStringExtra("extra_userid");
        focused = intent.getBooleanExtra("extra_focused", false);
        // An empty id shows an error toast and closes the screen without sending a request.
        if ("".equals(userId)) {
            toast("参数错误");
            finish();
        } else {
            // The loading dialog is shown before the request starts; UserDetailSubscriber receives
            // the result.
            UserDetailPresenter presenter = this.mPresenter;
            presenter.mView.showLoading();
            presenter.mRxFactory.add(presenter.mModel.loadUserDetail(userId)
                    .subscribe(new UserDetailSubscriber(presenter)));
        }
    }

    @Override
    public final void showUser(User user) {
        // A null result leaves the views and the stored user untouched.
        if (user == null) {
            return;
        }

        this.user = user;

        tv_name.setText(user.getNickname());
        ImageLoaderFactory.getLoader().loadAvator(user.getAvator(),
                                                  R.mipmap.ic_user_gray,
                                                  iv_avator);
        ImageLoaderFactory.getLoader().load(user.getCover(),
                                            R.mipmap.bg_me,
                                            iv_cover,
                                            null);
        /**
         * 设置VIP图标
         */
        UserBadgeUtils.setUserTitleIcon(user, iv_vip);
        // setUserTitleIcon picks the image, then this line decides visibility from isVIP, so a
        // non-VIP user's icon is hidden whatever was set.
        iv_vip.setVisibility(user.isVIP() ? View.VISIBLE : View.GONE);

        // Only gender 1 gets the ic_man icon; any other value, including 0, shows ic_women.
        if (user.getGender() == 1) {
            iv_gender.setImageResource(R.mipmap.ic_man);
        } else {
            iv_gender.setImageResource(R.mipmap.ic_women);
        }

        // Level 0 falls back to 1, so both 0 and 1 resolve userlevel_1, while level 12 resolves
        // userlevel_12.
        Drawable levelDrawable = DrawableResolver.getDrawableByName(
                this, "userlevel_" + (user.getUserLevel() != 0 ? user.getUserLevel() : 1));
        iv_level.setImageDrawable(levelDrawable);

        String userId = String.valueOf(user.getId());
        // tv_id is made visible only once a user has been shown.
        tv_id.setVisibility(View.VISIBLE);
        tv_id.setText(getString(R.string.me_id_text, userId));


        // set user title
        tv_user_desc.setText(user.getTitleDesc());

        // set user count
        tv_fans.setText(buildStatText(user.getFans(), getString(R.string.fans_text)));
        // Each count line comes from buildStatText: the number in color_1e1e1e, a newline, then
        // the label.
        tv_focus.setText(buildStatText(user.getFocus(), getString(R.string.focus_text)));
        tv_charm.setText(buildStatText(user.getAcceptCats(), getString(R.string.charm_text)));
        // set sendcats
        RichTextBuilder spannable = new RichTextBuilder()
                .appendText("送出")
                .appendSizedText("" + user.getSendCats(),
                        getResources().getDimensionPixelSize(R.dimen.font_19),
                        getResources().getColor(R.color.color_ff4614));
        // The bitmap is decoded on every showUser call and appended as an image span sized 30 by
        // 18 dip after the count.
        Bitmap diamond = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zuanshi);
        spannable.builder.append(RichTextBuilder.createImageSpan(diamond,
                Utils.dip2px(spannable.context, 30.0F),
                Utils.dip2px(spannable.context, 18.0F)));

        // The builder itself is passed, so the text keeps its size, color and image spans.
        tv_send.setText(spannable.builder);

        /**
         * 设置等级
         */
        BitmapDrawable tipDrawable = new BitmapDrawable(
                getResources(),
                UserBadgeUtils.getBadgeBitmap("userlevel_", user.getUserLevel()));
        // One tag per block of ten levels: levels 0 to 9 give ic_dengji_1, and level 25 gives 25 /
        // 10 + 1 = 3, so ic_dengji_3.
        int levelNum = user.getUserLevel() / 10 + 1;
        Drawable leveltagDrawable = DrawableResolver.getDrawableByName(
                this,
                "ic_dengji_" + levelNum);
        // The tip pairs the level badge bitmap with the tag drawable chosen above.
        LevelTip levelTip = new LevelTip(tipDrawable, leveltagDrawable);
        tp_level.setTip(levelTip);

        tv_level_detail.setText(getString(R.string.level_detail,
                user.getNextUserLevelCats()));

        // set focus state
        sb_focus.setChecked(focused);
    }

    /**
     * Builds a two-line label with the count colored color_1e1e1e over the tail text; 42 fans
     * yields 42 on the first line and the fans label on the second.
     */
    private CharSequence buildStatText(int count, String tail) {
        int color = getResources().getColor(R.color.color_1e1e1e);
        return new RichTextBuilder()
                .appendColoredText(String.valueOf(count), color)
                .appendText("\n")
                .appendText(tail)
                .builder;
    }

    /**
     * Shows the shared loading dialog; dismissLoading closes it through the static helper, without
     * a reference to this activity.
     */
    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "加载中");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    /**
     * Routes presenter messages to the base activity's toast.
     */
    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}
