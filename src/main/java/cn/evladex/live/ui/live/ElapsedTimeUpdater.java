/*
 * Advances the activity's shared lastTime counter by a fixed 1000 ms on each call and shows the
 * result as HH:mm:ss through showStatusMessage.
 */
package cn.evladex.live.ui.live;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

final class ElapsedTimeUpdater implements Action1 {
  final LiveCameraStreamingActivity activity;

  ElapsedTimeUpdater(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object tick) {
    // The step is fixed rather than measured, so the shown time tracks real time only while calls
    // arrive once per second.
    activity.lastTime += 1000;
    Date date = new Date(activity.lastTime);
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    activity.showStatusMessage(formatter.format(date));
  }
}
