/*
 * Dialog choice handler. Choice 0 closes the activity, and any other index opens
 * IncreamentActivity hosting AuthenticationFragment with no extra arguments, passing true as
 * startActivity's first argument.
 */
package cn.evladex.live.ui.live;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.evladex.live.ui.me.AuthenticationFragment;
import cn.evladex.live.ui.me.IncreamentActivity;

final class ExitDialogListener implements DialogInterface.OnClickListener {
  final LiveCameraStreamingActivity activity;

  ExitDialogListener(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      activity.finish();
    } else {
      Bundle bundle = IncreamentActivity.newArguments(AuthenticationFragment.class, null);
      activity.startActivity(true, IncreamentActivity.class, bundle);
    }
  }
}
