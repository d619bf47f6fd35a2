/*
 * Forwards each log event from the record library's stats service to the activity log, prefixed
 * with ***onLogEvent.
 */
package cn.evladex.live.ui.live;

import cn.garratec.base.ParentActivity;

import com.ksy.recordlib.service.stats.OnLogEventListener;

final class LogEventListener implements OnLogEventListener {
  final LiveCameraStreamingActivity activity;

  LogEventListener(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLogEvent(StringBuffer logEvent) {
    ParentActivity.log("***onLogEvent : " + logEvent.toString());
  }
}
