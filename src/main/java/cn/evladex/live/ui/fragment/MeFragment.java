/*
 * Shows the signed-in user's profile page. It fills the header, counters and section rows from a
 * User and routes taps on them to other screens or to the avatar dialog. The user is bound when
 * the view is created, and again after the edit screen reports an update. A swipe reloads the user
 * detail through the presenter's model, and UserUpdateSubscriber stores that detail in the session
 * and calls showUser. A cropped photo comes back in onActivityResult, which shows a progress
 * dialog and uploads the file. The result then passes through CoverUploadMapper to the model, and
 * CoverUploadCallback handles the outcome.
 */
package cn.evladex.live.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.ResourceHelper;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.helper.CropHelper;
import cn.evladex.live.http.UpyunUploader;
import cn.evladex.live.http.model.CoverUploadMapper;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.balance.BalanceActivity;
import cn.evladex.live.ui.balance.RechargeActivity;
import cn.evladex.live.ui.me.EditUserActivity;
import cn.evladex.live.ui.me.FeedbackActivity;
import cn.evladex.live.ui.me.IncreamentActivity;
import cn.evladex.live.ui.me.MyContributionActivity;
import cn.evladex.live.ui.me.PhotosPreviewActivity;
import cn.evladex.live.ui.me.RelationshipActivity;
import cn.evladex.live.ui.me.SettingsActivity;
import cn.evladex.live.ui.me.UserLevelFragment;
import cn.evladex.live.widget.SectionItemView;
import cn.garratec.base.LazyFragment;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.base.mvp.RxBus;
import cn.garratec.dialog.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Description:我的
 */
public class MeFragment extends LazyFragment<MePresenter, MeContract.Model> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MeContract.MeView {

  /**
   * Retained across configuration changes, so fields such as currentUser live on with the same
   * instance.
   */
  public static final MeFragment newInstance() {
    MeFragment fragment = new MeFragment();
    fragment.setRetainInstance(true);
    return fragment;
  }

  @Override
  public int rootLayoutId() {
    return R.layout.fragment_me;
  }

  @Override
  public void initView(LayoutInflater inflater) {
  }

  /**
   * These fields are package-private because MeFragment$$ViewBinder in this package writes and
   * clears them directly.
   */
  @Bind(R.id.tv_name) TextView tv_name;
  @Bind(R.id.tv_id) TextView tv_id;
  @Bind(R.id.tv_fans) TextView tv_fans;
  @Bind(R.id.tv_focus) TextView tv_focus;
  @Bind(R.id.siv_accept) SectionItemView siv_accept;
  @Bind(R.id.siv_send) SectionItemView siv_send;
  @Bind(R.id.siv_level) SectionItemView siv_level;
  @Bind(R.id.iv_avator) ImageView iv_avator;
  @Bind(R.id.iv_vip) ImageView iv_vip;
  @Bind(R.id.iv_gender) ImageView iv_gender;
  @Bind(R.id.iv_cover) ImageView iv_cover;
  @Bind(R.id.srl_refresh) SwipeRefreshLayout srl_refresh;
  @Bind(R.id.iv_level) ImageView iv_level;
  /**
   * These ids match the listeners the binder attaches, so adding a clickable view needs a case
   * here and a listener there.
   */
  @OnClick(value = {
      R.id.iv_avator,
      R.id.tv_fans,
      R.id.tv_focus,
      R.id.rl_header,
      R.id.tv_name,
      R.id.iv_gender,
      R.id.tv_id,
      R.id.tv_edit,
      R.id.siv_accept,
      R.id.siv_send,
      R.id.siv_balance,
      R.id.siv_cats,
      R.id.siv_level,
      R.id.siv_feedback,
      R.id.siv_set
  })
  @Override
  public void onClick(View v) {
    // An id with no case below is ignored.
    switch (v.getId()) {
      case R.id.iv_avator:
        //查看头像/封面大图
        User user = SessionManager.getInstance().getCurrentUser();
        // With no session user, or an empty avatar, this falls back to a resource uri for the gray
        // placeholder, so the preview always gets a url.
        String avatarUrl = (null == user || TextUtils.isEmpty(user.getAvator())) ?
            ResourceHelper.getResourceUri(getResources(), R.mipmap.ic_user_gray) : user.getAvator();
        startActivity(PhotosPreviewActivity.class, PhotosPreviewActivity.createArguments(avatarUrl));
        break;
      // RelationshipActivity receives 0 for the fans list, and the focus case below passes 1.
      case R.id.tv_fans:
        //粉丝页
        startActivity(RelationshipActivity.class, RelationshipActivity.createArguments(0));
        break;
      case R.id.tv_focus:
        //关注页
        startActivity(RelationshipActivity.class, RelationshipActivity.createArguments(1));
        break;
      // Four header views share this branch, so a tap on the name, gender icon, id or header
      // background opens the same avatar dialog.
      case R.id.rl_header:
      case R.id.tv_name:
      case R.id.iv_gender:
      case R.id.tv_id:
        //编辑头像
        DialogHelper.showAvatorDialog(getActivity(), new AvatorDialogListener(this));
        break;
      // Request code 3 is checked in onActivityResult, which rebinds the user when the editor
      // returns has_update set to true.
      case R.id.tv_edit:
        //编辑资料
        startActivityForResult(new Intent(getActivity(), EditUserActivity.class), 3);
        break;
      // The accept and send rows open the same contribution screen, told apart only by the
      // argument string.
      case R.id.siv_accept:
        //收到的礼物
        startActivity(MyContributionActivity.class, MyContributionActivity.newArguments("accept"));
        break;
      case R.id.siv_send:
        //送出的礼物
        startActivity(MyContributionActivity.class, MyContributionActivity.newArguments("send"));
        break;
      case R.id.siv_balance:
        //喵币余额
        startActivity(BalanceActivity.class, null);
        break;
      case R.id.siv_cats:
        //充值
        startActivity(RechargeActivity.class, null);
        break;
      // IncreamentActivity hosts UserLevelFragment with no extra arguments.
      case R.id.siv_level:
        //等级
        startActivity(IncreamentActivity.class, IncreamentActivity.newArguments(UserLevelFragment.class, null));
        break;
      case R.id.siv_feedback:
        //反馈详情
        startActivity(FeedbackActivity.class, null);
        break;
      case R.id.siv_set:
        //设置
        startActivity(SettingsActivity.class, null);
        break;
    }
  }

  /**
   * Fills each profile view from the given user, and a null user leaves the views unchanged. A
   * gender of 2 shows the female icon, and any other value shows the male one.
   */
  private void bindUser(User user) {
    if (null != user) {
      tv_name.setText(user.getNickname());
      ImageLoaderFactory.getLoader().loadAvator(user.getAvator(), R.mipmap.ic_user_gray, iv_avator);
      ImageLoaderFactory.getLoader().load(user.getCover(), R.mipmap.bg_me, iv_cover, null);
      //vip
      UserBadgeUtils.setUserTitleIcon(user, iv_vip);
      // The title icon is set first, and visibility then depends only on isVIP.
      iv_vip.setVisibility(user.isVIP() ? View.VISIBLE : View.GONE);
      //性别
      if (user.getGender() == 2) {
        iv_gender.setImageResource(R.mipmap.ic_women);
      } else {
        iv_gender.setImageResource(R.mipmap.ic_man);
      }
      //等级
      int userlevel = user.getUserLevel() != 0 ? user.getUserLevel() : 1;
      // Level 0 is shown as level 1. The icon is looked up by name, so level 5 resolves to the
      // drawable userlevel_5.
      int levelResource = getResources().getIdentifier("userlevel_" + userlevel, "drawable",
          getActivity().getPackageName());
      Uri uri = Uri.parse(ResourceHelper.getResourceUri(getResources(), levelResource));
      Glide.with(getActivity()).load(uri).into(iv_level);
      //账号
      String id = String.valueOf(user.getId());
      // The id row is made visible here, once a user is bound, and it shows the id through the
      // me_id_text format.
      tv_id.setVisibility(View.VISIBLE);
      tv_id.setText(getString(R.string.me_id_text, id));
      //收、发猫币
      Integer acceptCats = user.getAcceptCats() * 10;
      // Received cats are displayed times 10, so 7 shows as 70. Sent cats are shown as stored,
      // with 0 when the value is null.
      siv_accept.setSubText(String.valueOf(null != acceptCats ? acceptCats : 0));
      siv_send.setSubText(String.valueOf(null != user.getSendCats() ? user.getSendCats() : 0));
      //增值等级
      siv_level.setSubText(String.valueOf(null != user.getUserLevel() ? user.getUserLevel() : 1));
      //关注数、粉丝数
      int focusNum = null != user.getFocus() ? user.getFocus() : 0;
      // Each counter has two lines: the number in the title size and dark color, then a label in
      // the sub size and gray. A null count shows as 0.
      tv_focus.setText(new RichTextBuilder()
          .appendSizedText(String.valueOf(focusNum), titleTextSize, getResources().getColor(R.color.color_1e1e1e))
          .appendText("\n")
          .appendSizedText("关注", subTextSize, getResources().getColor(R.color.color_999999))
          .builder);
      int fansNum = null != user.getFans() ? user.getFans() : 0;
      tv_fans.setText(new RichTextBuilder()
          .appendSizedText(String.valueOf(fansNum), titleTextSize, getResources().getColor(R.color.color_1e1e1e))
          .appendText("\n")
          .appendSizedText("粉丝", subTextSize, getResources().getColor(R.color.color_999999))
          .builder);
    }
  }

  /**
   * Both sizes are in pixels and are read in onViewCreated before the first bindUser, which builds
   * the counter text with them.
   */
  private int subTextSize;
  private int titleTextSize;
  /**
   * This is the last bound user. onRefresh needs its id, and it sends no request while this is
   * null.
   */
  private User currentUser;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The sizes must be read before onFirstUserVisible binds the user, otherwise the counters
    // would be built with size 0.
    titleTextSize = (int) getResources().getDimension(R.dimen.font_18);
    subTextSize = (int) getResources().getDimension(R.dimen.font_10);
    currentUser = SessionManager.getInstance().getCurrentUser();
    // Called directly so the views are filled as soon as they exist.
    onFirstUserVisible();
    srl_refresh.setOnRefreshListener(this);
  }

  @Override
  protected void onFirstUserVisible() {
    // Reused by onActivityResult to rebind after the edit screen returns with an update.
    currentUser = User.getCurrentUser();
    bindUser(currentUser);
  }

  @Override
  public void onDestroyView() {
    // Drops the RxBus subscription registered under the key "focus" along with the view.
    RxBus.getInstance().unregister("focus");
    // The retained fragment outlives its activity: the dialog built for this one goes with it, and
    // the next upload builds one on the new activity.
    if (null != loadingDialog) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and results without data are ignored.
    if (resultCode != Activity.RESULT_OK || null == data) {
      return;
    }
    // A crop result leads to an upload. Otherwise only request code 3 with has_update set to true
    // rebinds the user, and any other result is ignored.
    if (CropHelper.isCropResult(requestCode, resultCode, data)) {
      File crop = CropHelper.getOutputFile(data);
      //上传裁剪后的图片
      mPresenter.mView.showLoading();
      // The upload is added to the presenter's mRxFactory. The file goes to UpyunUploader under
      // the current user's id, CoverUploadMapper chains the model call, and CoverUploadCallback
      // receives both the presenter and the cropped file.
      mPresenter.mRxFactory.add(UpyunUploader.getInstance()
          .upload(crop, User.getCurrentUser().getId(), null)
          .concatMap(new CoverUploadMapper(mPresenter.mModel))
          .subscribe(new CoverUploadCallback(mPresenter, crop)));
    } else if (requestCode == 3 && data.getBooleanExtra("has_update", false)) {
      onFirstUserVisible();
    }
  }

  @Override
  public void showLoading() {
    // One dialog is created lazily and reused while the view lives, and show is skipped while it is
    // already showing, so calls never stack dialogs.
    if (null == loadingDialog) {
      // The dialog is built on the current activity with the message "uploading".
      loadingDialog = DialogHelper.showProgressDialog(getActivity(), "正在上传");
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void dismissLoading() {
    // This also ends a swipe refresh, so UserUpdateSubscriber's error path stops the spinner as
    // well as hiding any upload dialog.
    if (srl_refresh.isRefreshing()) {
      srl_refresh.setRefreshing(false);
    }
    // The dialog is only hidden, not released, so showLoading can show the same one again.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void showToast(String toast) {
    toast(toast);
  }

  /**
   * Null until the first upload, and reset to null when the view is destroyed.
   */
  private ProgressDialog loadingDialog;

  @Override
  public void onRefresh() {
    // Without a bound user, the swipe sends no request.
    if (null != currentUser) {
      // The subscriber stores the loaded user in the session and calls showUser. On error, it
      // calls dismissLoading and shows the message as a toast.
      mPresenter.mRxFactory.add(mPresenter.mModel.loadUserDetail(currentUser.getId())
          .subscribe(new UserUpdateSubscriber(mPresenter)));
    }
  }

  @Override
  public void showAvatar(File avatar) {
    // Loads the local file into the cover view, not the avatar. Disk caching is off, so the file
    // is decoded fresh each time.
    Glide.with(this)
        .load(avatar)
        .placeholder(R.mipmap.bg_me)
        .crossFade()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(iv_cover);
  }

  @Override
  public void showUser(User user) {
    // Stops the swipe spinner before rebinding, since this is where a refresh ends successfully.
    srl_refresh.setRefreshing(false);
    bindUser(user);
  }
}
