/*
 * Dialog handler that finishes the activity whichever button or item was chosen, since the which
 * argument is ignored.
 */
package cn.evladex.live.ui.live;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
  final LiveCameraStreamingActivity activity;

  FinishDialogListener(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
