/*
 * Routes a debounced click on the bound close control to the activity's onClose; the ButterKnife
 * DebouncingOnClickListener base class filters rapid repeat clicks before doClick runs.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class CloseClickListener extends butterknife.internal.DebouncingOnClickListener {
  final LiveCameraStreamingActivity$$ViewBinder viewBinder;

  final LiveCameraStreamingActivity activity;

  CloseClickListener(LiveCameraStreamingActivity$$ViewBinder viewBinder, LiveCameraStreamingActivity activity) {
    super();
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClose();
  }
}
