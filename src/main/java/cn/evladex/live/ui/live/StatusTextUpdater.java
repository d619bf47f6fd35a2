/*
 * Runnable that puts a fixed string, chosen at construction, into the activity's live time view,
 * so each new text needs a new instance.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class StatusTextUpdater implements Runnable {
  final LiveCameraStreamingActivity activity;

  final String text;

  StatusTextUpdater(LiveCameraStreamingActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    // A hidden or unbound time view keeps its old text.
    if (activity.liveTimeView != null && activity.liveTimeView.getVisibility() == View.VISIBLE) {
      activity.liveTimeView.setText(text);
    }
  }
}
