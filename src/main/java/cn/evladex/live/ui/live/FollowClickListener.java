/*
 * Sends a follow change for the live owner's userId when the over-view follow button is clicked,
 * passing the button's Boolean tag to setFocus; a null tag only logs.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.garratec.util.SLog;

final class FollowClickListener implements View.OnClickListener {
  final LiveMediaPlayerActivity activity;

  FollowClickListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Object tag = activity.overFocusButton.getTag();
    if (tag == null) {
      SLog.i("tag is null ");
    } else {
      // A tag that is not a Boolean throws here. Loading is shown first, and the subscription is
      // kept in mRxFactory, with FocusToggledAction and FocusToggleErrorAction handling each
      // outcome.
      boolean follow = (Boolean) tag;
      LivePresenter presenter = activity.presenter;
      String userId = activity.live.userId;
      presenter.mView.showLoading();
      presenter.mRxFactory.add(presenter.mModel.setFocus(follow, userId).subscribe(new FocusToggledAction(presenter, follow), new FocusToggleErrorAction(presenter, follow)));
    }
  }
}
