/*
 * Click handler that leaves the live through exitLive, passing false and the current live's id;
 * live must not be null here.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class StopLiveClickListener implements View.OnClickListener {
  final LiveMediaPlayerActivity activity;

  StopLiveClickListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.exitLive(false, activity.live.liveId);
  }
}
