/*
 * Confirms ending a broadcast. Only choice 1 acts: it stops the streamer if one exists, then calls
 * exitLive with true and the live id, or null when there is no live.
 */
package cn.evladex.live.ui.live;

import android.content.DialogInterface;

final class StopStreamDialogListener implements DialogInterface.OnClickListener {
  final LiveCameraStreamingActivity activity;

  StopStreamDialogListener(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 1) {
      if (activity.streamer != null) {
        activity.streamer.stopStream(true);
      }
      activity.exitLive(true, activity.live != null ? activity.live.liveId : null);
    }
  }
}
