package cn.evladex.live.ui.live;

final class StatusTextUpdater implements Runnable {
  final LiveCameraStreamingActivity activity;

  final String text;

  StatusTextUpdater(LiveCameraStreamingActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    // 0 is View.VISIBLE. A hidden or unbound time view keeps its old text.
    if (activity.liveTimeView != null && activity.liveTimeView.getVisibility() == 0) {
      activity.liveTimeView.setText(text);
    }
  }
}
