/*
 * Starts a share when a platform radio button is chosen. It passes the checked button's tag, the
 * live and the manager flag to LivePresenter.share, or shows a failure toast.
 */
package cn.evladex.live.ui.live;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evladex.live.bean.Live;

final class ShareChannelListener implements RadioGroup.OnCheckedChangeListener {
  final LiveMediaPlayerActivity activity;

  ShareChannelListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The checked id is read back from shareGroup instead of the argument. -1 means no button is
    // checked, and that case, like a missing live, ends in the failure toast.
    checkedId = activity.shareGroup.getCheckedRadioButtonId();
    if (checkedId == -1 || activity.live == null) {
      activity.toast("分享失败，请登录.");
    } else {
      activity.checkedShareButton = (RadioButton) activity.findViewById(checkedId);
      LivePresenter presenter = activity.presenter;
      // The button's tag names the platform. report is always false from this screen.
      String platform = activity.checkedShareButton.getTag().toString();
      boolean report = false;
      Live live = activity.live;
      boolean manager = activity.isManager;
      presenter.share(activity.context, platform, report, live, manager);
    }
  }
}
